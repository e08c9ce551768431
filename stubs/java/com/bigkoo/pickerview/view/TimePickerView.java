// Stand-in for Android-PickerView: a dialog with NumberPicker wheels for the date/time fields chosen by
// the type (year, month, day, hours, minutes, seconds); "确定" reports the date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final View.OnClickListener cancelListener;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int startYear;
    private final int endYear;

    /**
     * Takes its settings directly, while the library's TimePickerView is built from PickerOptions
     * by TimePickerBuilder.
     */
    public TimePickerView(Context context, String title, boolean[] type, Calendar date, Calendar startDate,
                          Calendar endDate, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        super(context, title);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        // Only the years of startDate and endDate bound the wheels in this stub; the library also
        // limits the month, day and time wheels at the two ends of the range.
        startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        endYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        current.set(Calendar.MILLISECOND, 0);
        Runnable onChange = new Runnable() {
            @Override
            public void run() {
                readWheels();
                if (TimePickerView.this.changeListener != null) {
                    TimePickerView.this.changeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                pickers[i] = addWheel(onChange);
            }
        }
        setRanges();
    }

    private void setRanges() {
        updating = true;
        if (pickers[0] != null) {
            pickers[0].setMinValue(startYear);
            pickers[0].setMaxValue(endYear);
            pickers[0].setValue(current.get(Calendar.YEAR));
        }
        if (pickers[1] != null) {
            pickers[1].setMinValue(1);
            pickers[1].setMaxValue(12);
            pickers[1].setValue(current.get(Calendar.MONTH) + 1);
        }
        if (pickers[2] != null) {
            pickers[2].setMinValue(1);
            pickers[2].setMaxValue(current.getActualMaximum(Calendar.DAY_OF_MONTH));
            pickers[2].setValue(current.get(Calendar.DAY_OF_MONTH));
        }
        int[] max = {0, 0, 0, 23, 59, 59};
        for (int i = 3; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(max[i]);
                pickers[i].setValue(current.get(FIELDS[i]));
            }
        }
        updating = false;
    }

    private void readWheels() {
        if (pickers[2] != null) {
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                current.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
            }
        }
        if (pickers[2] != null) {
            int maxDay = current.getActualMaximum(Calendar.DAY_OF_MONTH);
            updating = true;
            pickers[2].setMaxValue(maxDay);
            updating = false;
            current.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), maxDay));
        }
    }

    @Override
    protected void onSubmitClick(View v) {
        readWheels();
        if (selectListener != null) {
            selectListener.onTimeSelect(new Date(current.getTimeInMillis()), v);
        }
    }

    @Override
    protected void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }
}
