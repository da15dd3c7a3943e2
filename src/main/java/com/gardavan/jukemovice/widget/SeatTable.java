package com.gardavan.jukemovice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gardavan.jukemovice.entity.bean.SelectSeatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Seat map of a showing: a band with the screen name on top, then rows x columns square cells,
 * each row labelled on the left. Free, chosen and sold seats get their own colour, cells that are
 * no seat stay empty, and the two halves of a couple seat are drawn joined.
 * Rows and columns are 0-based here; a seat's id is row * columns + column + 1, as in
 * ChooseSeatPresenter.getID. Which seats exist and which are sold comes from the SeatChecker; the
 * checks on the whole selection are left to the caller.
 */
public class SeatTable extends View {

    // Seat types returned by getSeatType. Cells outside the table count as no seat.
    private static final int SEAT_TYPE_SOLD = 1;
    private static final int SEAT_TYPE_SELECTED = 2;
    private static final int SEAT_TYPE_NOT_AVAILABLE = 4;
    private static final int SEAT_TYPE_AVAILABLE = 7;

    /**
     * Ids of the chosen seats.
     */
    public List<Integer> selects = new ArrayList<>();

    private int row, column;
    private int maxSelected = Integer.MAX_VALUE;
    private SeatChecker seatChecker;
    private Map<Integer, SelectSeatBean.Seat> seatMap;
    private List<String> lineNumbers = new ArrayList<>();
    private int firstRowValue;
    private String screenName = "";

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            tap(e.getX(), e.getY());
            return true;
        }
    });

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        /**
         * -1 when the seat is not sold, otherwise the sold seat's couple flag (0, 1 left half, 2
         * right half).
         */
        int isSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /**
         * Lines of text drawn on a chosen seat.
         */
        String[] checkedSeatTxt(int row, int column);
    }

    public void setData(int row, int column, Context context, SeatChecker seatChecker) {
        this.row = row;
        this.column = column;
        this.seatChecker = seatChecker;
        requestLayout();
        invalidate();
    }

    /**
     * Row labels: lineNumbers.get(i) is drawn beside row firstRowValue + i.
     */
    public void setLineNumbers(ArrayList<String> lineNumbers, int firstRowValue) {
        this.lineNumbers = lineNumbers;
        this.firstRowValue = firstRowValue;
        invalidate();
    }

    /**
     * The free seats by id; their couple flags are read from it.
     */
    public void setSeatMap(Map<Integer, SelectSeatBean.Seat> seatMap) {
        this.seatMap = seatMap;
        invalidate();
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        invalidate();
    }

    /**
     * A tap on a free seat is ignored once this many seats are chosen.
     */
    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /**
     * Chooses the seat at row, column if it is free, and reports it through SeatChecker.checked.
     */
    public void chooseBastSeat(int row, int column) {
        if (getSeatType(row, column) == SEAT_TYPE_AVAILABLE) {
            selects.add(getID(row, column));
            invalidate();
            seatChecker.checked(row, column);
        }
    }

    /**
     * Drops the seat at row, column if it is chosen, and reports it through SeatChecker.unCheck.
     */
    public void removeSeat(int row, int column) {
        if (selects.remove(Integer.valueOf(getID(row, column)))) {
            invalidate();
            seatChecker.unCheck(row, column);
        }
    }

    /**
     * 1 sold, 2 chosen, 4 no seat (also outside the table), 7 free.
     */
    public int getSeatType(int row, int column) {
        if (row < 0 || row >= this.row || column < 0 || column >= this.column || !seatChecker.isValidSeat(row, column)) {
            return SEAT_TYPE_NOT_AVAILABLE;
        }
        if (selects.contains(getID(row, column))) {
            return SEAT_TYPE_SELECTED;
        }
        if (seatChecker.isSold(row, column) != -1) {
            return SEAT_TYPE_SOLD;
        }
        return SEAT_TYPE_AVAILABLE;
    }

    private int getID(int row, int column) {
        return row * this.column + column + 1;
    }

    // Layout: the band is 40dp high, a cell is 36dp or less so that the columns fit between two
    // 24dp label margins, and the grid is centred.
    private float seatSize(int width) {
        return Math.min(36 * density, (width - 48 * density) / column);
    }

    private float gridLeft() {
        return (getWidth() - column * seatSize(getWidth())) / 2;
    }

    private float gridTop() {
        return 40 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (gridTop() + row * seatSize(width) + 8 * density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        float size = seatSize(getWidth());
        if (x < gridLeft() || y < gridTop()) {
            return;
        }
        int r = (int) ((y - gridTop()) / size);
        int c = (int) ((x - gridLeft()) / size);
        if (r >= row || c >= column) {
            return;
        }
        int type = getSeatType(r, c);
        if (type == SEAT_TYPE_SELECTED) {
            removeSeat(r, c);
        } else if (type == SEAT_TYPE_AVAILABLE && selects.size() < maxSelected) {
            chooseBastSeat(r, c);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = seatSize(getWidth());
        float left = gridLeft();
        float top = gridTop();

        // Screen
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(getWidth() / 4f, 4 * density, getWidth() * 3 / 4f, 10 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        canvas.drawText(screenName, getWidth() / 2f, 30 * density, paint);

        for (int i = 0; i < row; i++) {
            float y = top + i * size;
            int index = i - firstRowValue;
            if (index >= 0 && index < lineNumbers.size()) {
                paint.setColor(Color.GRAY);
                paint.setTextSize(size / 2);
                canvas.drawText(lineNumbers.get(index), left - 12 * density, y + size * 2 / 3, paint);
            }
            for (int j = 0; j < column; j++) {
                int type = getSeatType(i, j);
                if (type == SEAT_TYPE_NOT_AVAILABLE) {
                    continue;
                }
                int flag;
                if (type == SEAT_TYPE_SOLD) {
                    flag = seatChecker.isSold(i, j);
                    paint.setColor(0xFFFF8A80);
                } else {
                    SelectSeatBean.Seat seat = seatMap == null ? null : seatMap.get(getID(i, j));
                    flag = seat == null ? 0 : seat.flag;
                    paint.setColor(type == SEAT_TYPE_SELECTED ? 0xFF4CAF50 : 0xFFDDDDDD);
                }
                // A couple seat's halves meet: no gap on the partner's side.
                float inset = size / 10;
                float x = left + j * size;
                canvas.drawRect(x + (flag == 2 ? 0 : inset), y + inset,
                        x + size - (flag == 1 ? 0 : inset), y + size - inset, paint);
                if (type == SEAT_TYPE_SELECTED) {
                    String[] txt = seatChecker.checkedSeatTxt(i, j);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(size / 4);
                    for (int k = 0; k < txt.length; k++) {
                        canvas.drawText(txt[k], x + size / 2, y + size * (k + 1) / (txt.length + 1), paint);
                    }
                }
            }
        }
    }
}
