// Stands in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): picks a date (and
// time, per the type flags) within the range on wheels and reports it.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar now = Calendar.getInstance();
        // Unset, the range spans 100 years around now; the library defaults to 1900–2100.
        start = pickerOptions.startDate != null ? pickerOptions.startDate : yearsFrom(now, -100);
        end = pickerOptions.endDate != null ? pickerOptions.endDate : yearsFrom(now, 100);
        for (int i = 0; i < 6; i++) {
            if (pickerOptions.type[i]) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(current()));
            }
        }
        Calendar date = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : now;
        refresh(clamp(date));
    }

    private static Calendar yearsFrom(Calendar from, int years) {
        Calendar c = (Calendar) from.clone();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    /** The date the wheels show now. */
    private Calendar current() {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int value = Integer.parseInt(wheels[i].getDisplayedValues()[wheels[i].getValue()].replaceAll("\\D", ""));
                if (i == 1) {
                    value--;
                } else if (i == 2) {
                    // A day the newly chosen month lacks becomes its last day.
                    value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                c.set(FIELDS[i], value);
            }
        }
        return c;
    }

    /** Fills each wheel with the values allowed for the date, and selects the date. */
    private void refresh(Calendar date) {
        date = clamp(date);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = date.getActualMinimum(FIELDS[i]);
            int max = date.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (sameUpTo(date, start, i)) {
                min = Math.max(min, start.get(FIELDS[i]));
            }
            if (i > 0 && sameUpTo(date, end, i)) {
                max = Math.min(max, end.get(FIELDS[i]));
            }
            int offset = i == 1 ? 1 : 0;
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                // With isCenterLabel no unit shows; the library draws one by the centre row.
                labels[v - min] = (v + offset) + (mPickerOptions.isCenterLabel ? "" : LABELS[i]);
            }
            int value = Math.max(min, Math.min(max, date.get(FIELDS[i])));
            date.set(FIELDS[i], value);
            wheels[i].setItems(labels, value - min);
        }
    }

    /** Whether a and b agree on every field before field index i. */
    private static boolean sameUpTo(Calendar a, Calendar b, int i) {
        for (int k = 0; k < i; k++) {
            if (a.get(FIELDS[k]) != b.get(FIELDS[k])) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            // v is the confirm button, not show's view as in the library.
            mPickerOptions.timeSelectListener.onTimeSelect(current().getTime(), v);
        }
    }
}
