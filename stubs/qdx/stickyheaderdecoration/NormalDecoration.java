/*
 * Stand-in for StickyHeaderDecoration's NormalDecoration (qdx, not served): rows are grouped by
 * getHeaderName(pos) (null = no header); the group's name is drawn in a header band above the
 * first row of each group, and the header of the group at the top stays pinned there until the
 * next group's header pushes it up.
 */
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight = 120;

    public NormalDecoration() {
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(40);
    }

    public abstract String getHeaderName(int pos);

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    private boolean isFirstInGroup(int pos) {
        String name = getHeaderName(pos);
        return name != null && (pos == 0 || !name.equals(getHeaderName(pos - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getHeaderName(pos);
            if (i == 0 && name != null) {
                // Pinned header of the top group, pushed up when its last row scrolls away.
                int bottom = headerHeight;
                if (isFirstInGroup(pos)) {
                    bottom = Math.max(bottom, child.getTop());
                }
                boolean lastInGroup = pos + 1 >= state.getItemCount() || !name.equals(getHeaderName(pos + 1));
                if (lastInGroup) {
                    bottom = Math.min(headerHeight, child.getBottom());
                }
                drawHeader(c, name, left, right, bottom);
            } else if (isFirstInGroup(pos)) {
                drawHeader(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int bottom) {
        int top = bottom - headerHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = top + headerHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(name, left + headerHeight / 3f, baseline, textPaint);
    }
}
