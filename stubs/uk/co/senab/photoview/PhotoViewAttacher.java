/* Stand-in for PhotoView 1.3.x (not served in a version with onOutsidePhotoTap): holds the tap listener type. */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap position as fractions (0..1) of the drawn picture's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
