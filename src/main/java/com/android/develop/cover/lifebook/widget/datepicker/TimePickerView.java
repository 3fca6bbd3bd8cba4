/*
 * Shows a caller-supplied layout in a title-less dialog and fills its lb_wheels row with year,
 * month and day NumberPickers, adding only those the Builder's type flags enable. The year wheel
 * spans the start and end years. Every wheel change reruns limit(), which narrows the month and
 * day wheels so no date outside that range can be picked. The constructor reads date, start, end,
 * the layout and its CustomListener, so all of them must be set before build(). returnData() hands
 * the chosen date to the OnTimeSelectListener.
 */
package com.android.develop.cover.lifebook.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.android.develop.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择器：自定义布局的 lb_wheels 中放入 setType 启用的滚轮
 */
public class TimePickerView {
    /**
     * Calendar field for each wheel. The month wheel shows 1 to 12 while Calendar.MONTH counts
     * from zero, hence the +1 when loading and the -1 in returnData.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private final Builder b;
    private final View view;
    private final Dialog dialog;
    /**
     * All three wheels always exist. A wheel switched off by type is not added to the layout, but
     * it still keeps a value that limit() and returnData() read.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];  //年、月、日
    private String[] labels = {"", "", ""};

    private TimePickerView(Builder builder) {
        b = builder;
        view = LayoutInflater.from(b.context).inflate(b.layoutRes, null);
        LinearLayout box = view.findViewById(R.id.lb_wheels);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(b.dividerColor);
        divider.setSize(1, 1);
        box.setDividerDrawable(divider);
        // A 1 px drawable in dividerColor, drawn only between the wheels that were added.
        box.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        if (!b.centerLabel) {   //每项都带单位
            labels = new String[]{b.context.getString(R.string.year), b.context.getString(R.string.month), b.context.getString(R.string.day)};
        }
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(b.context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    limit();
                }
            });
            if (b.type[i]) {
                box.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        range(0, b.start.get(Calendar.YEAR), b.end.get(Calendar.YEAR));
        for (int i = 0; i < 3; i++) {
            limit();
            // setValue does not fire the change listener, so limit() runs by hand before each
            // wheel is set, starting with the year. The month range then follows the year just
            // set, and the day range follows that month.
            wheels[i].setValue(b.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        b.customListener.customLayout(view);
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    // 按所选年月把月、日限定在 setRangDate 的范围内
    private void limit() {
        int y = wheels[0].getValue();
        boolean first = y == b.start.get(Calendar.YEAR), last = y == b.end.get(Calendar.YEAR);
        range(1, first ? b.start.get(Calendar.MONTH) + 1 : 1, last ? b.end.get(Calendar.MONTH) + 1 : 12);
        int m = wheels[1].getValue();
        Calendar c = Calendar.getInstance();
        // Day 1 keeps the calendar from rolling into the next month, so getActualMaximum gives the
        // chosen month's length, e.g. 28 for February 2021.
        c.set(y, m - 1, 1);
        // The start and end days apply only in the boundary year and month. With a range of
        // 2020-03-15 to 2022-08-10, March 2020 shows 15 to 31, August 2022 shows 1 to 10, and any
        // 2021 month shows 1 to its last day.
        first &= m == b.start.get(Calendar.MONTH) + 1;
        last &= m == b.end.get(Calendar.MONTH) + 1;
        range(2, first ? b.start.get(Calendar.DAY_OF_MONTH) : 1, last ? b.end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void range(int i, int min, int max) {
        String[] shown = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            shown[v - min] = v + labels[i];
        }
        // Clearing the old labels before min and max change keeps the picker from indexing the
        // previous, possibly shorter array.
        wheels[i].setDisplayedValues(null);
        wheels[i].setMinValue(min);
        wheels[i].setMaxValue(max);
        wheels[i].setDisplayedValues(shown);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // 把选中的日期交给 onTimeSelect
    public void returnData() {
        // The clone keeps the time of day of date and leaves the builder's calendar untouched;
        // only year, month and day are replaced. For example, wheels 2021, 2, 28 give 28 February
        // 2021.
        Calendar c = (Calendar) b.date.clone();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue());
        b.listener.onTimeSelect(c.getTime(), view);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        private Calendar date, start, end;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Defaults: every wheel on, unit labels shown, and divider colour 0, which is transparent.
         */
        private boolean[] type = {true, true, true};
        private boolean centerLabel;
        private int dividerColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
