package com.gardavan.jukemovice.widget.datepicker;

import android.content.Context;

/**
 * The date picker dialog of ui.view.CustomDatePicker, driven with timestamps: the range is given
 * as "yyyy-MM-dd HH:mm" texts, the chosen time comes back in ms.
 */
public class CustomDatePicker extends com.gardavan.jukemovice.ui.view.CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        super(context, time -> callback.onTimeSelected(DateFormatUtils.str2Long(time, true)), beginDateStr, endDateStr);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        showSpecificTime(canShowPreciseTime);
    }

    public void setScrollLoop(boolean canLoop) {
        setIsLoop(canLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }

    public void show(long timestamp) {
        show(DateFormatUtils.long2Str(timestamp, true));
    }
}
