/* Stand-in for BadgeView (q.rorbin, not served): the setters the app chains on a badge. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View view);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /** null or "" hides the badge. */
    Badge setBadgeText(String text);

    /** 0 hides the badge. */
    Badge setBadgeNumber(int number);
}
