package com.gardavan.jukemovice.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gardavan.jukemovice.widget.datepicker.DateFormatUtils;

import java.util.Calendar;

/**
 * Dialog with year, month and day wheels, plus hour and minute wheels when showSpecificTime(true).
 * Times are "yyyy-MM-dd HH:mm" texts; only times from the start to the end given to the
 * constructor can be picked. Without the time wheels the result ends in "00:00".
 */
public class CustomDatePicker extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private boolean showTime = true;
    private boolean isLoop = true;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context);
        start.setTimeInMillis(DateFormatUtils.str2Long(startDate, true));
        end.setTimeInMillis(DateFormatUtils.str2Long(endDate, true));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> change(field, newVal));
            wheels.addView(pickers[i]);
        }

        TextView cancel = createButton(context, android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = createButton(context, android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (!showTime) {
                selected.set(Calendar.HOUR_OF_DAY, 0);
                selected.set(Calendar.MINUTE, 0);
            }
            handler.handle(DateFormatUtils.long2Str(selected.getTimeInMillis(), true));
            dismiss();
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    private static TextView createButton(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void showSpecificTime(boolean show) {
        showTime = show;
        pickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        pickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog at time ("yyyy-MM-dd HH:mm"), moved into the allowed range.
     */
    public void show(String time) {
        selected.setTimeInMillis(DateFormatUtils.str2Long(time, true));
        refresh();
        show();
    }

    private void change(int field, int value) {
        // The day is kept where the new month allows it, e.g. 31 March -> February gives the 28th/29th.
        int day = field == Calendar.DAY_OF_MONTH ? value : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, field == Calendar.MONTH ? value - 1 : value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /**
     * Clamps the selection to the range and gives each wheel the values allowed under the ones
     * above it: e.g. in the start year only the months from the start month on.
     */
    private void refresh() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Months are shown from 1
            int offset = field == Calendar.MONTH ? 1 : 0;
            pickers[i].setMinValue((atStart ? start.get(field) : selected.getActualMinimum(field)) + offset);
            pickers[i].setMaxValue((atEnd ? end.get(field) : selected.getActualMaximum(field)) + offset);
            pickers[i].setWrapSelectorWheel(isLoop);
            pickers[i].setValue(selected.get(field) + offset);
            atStart &= selected.get(field) == start.get(field);
            atEnd &= selected.get(field) == end.get(field);
        }
    }
}
