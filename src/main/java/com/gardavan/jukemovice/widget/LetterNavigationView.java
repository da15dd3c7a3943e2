/*
 * Draws a vertical index bar of letters and turns touches on it into letter events. setData
 * replaces the letters and redraws. onTouchEvent maps the finger's height to a slot and stores it
 * in choose, so onDraw paints that letter red, and tells the listener. Lifting or cancelling
 * reports the held letter again with false and clears the mark.
 */
package com.gardavan.jukemovice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar: the letters are spread evenly over the view's height. Touching or dragging over a
 * letter reports it; lifting the finger reports the last letter again with false.
 */
public class LetterNavigationView extends View {

    private List<String> letters = new ArrayList<>();
    private OnTouchListener onTouchListener;
    /**
     * Index of the letter under the finger, or -1 when none is held; only changes of it are
     * reported while the finger moves.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public interface OnTouchListener {
        /**
         * @param b true while the finger is down, false when it is lifted
         */
        void onTouchListener(String letter, boolean b);
    }

    public void setData(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            // The baseline sits half a text size below the slot's middle, so each letter appears
            // roughly centred in its slot.
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * i + (itemHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot under the finger: a height of 260 with 26 letters and y 55 gives 55 / 260 * 26
        // = 5.5, truncated to 5.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within one slot reports nothing more, and touches above or below the bar
                // are ignored.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    onTouchListener.onTouchListener(letters.get(index), true);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (choose != -1) {
                    onTouchListener.onTouchListener(letters.get(choose), false);
                    choose = -1;
                    invalidate();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the moves and the lift coming to this
        // view.
        return true;
    }
}
