// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker (gzu-liyujiang/AndroidPicker).
// No registry here serves that library. It shows year/month(/day) wheels limited to a date range
// and hands the picked date to the listener as strings, month and day padded to two digits
// ("2020", "03", "07"), as the original does.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    /** Year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;
    /** Year and month wheels only. */
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private OnDatePickListener onDatePickListener;

    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Year range, whole years (first January of startYear to last December of endYear). */
    public void setRange(int startYear, int endYear) {
        setRangeStart(startYear, 1, 1);
        setRangeEnd(endYear, 12, 31);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /** For YEAR_MONTH. */
    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    /**
     * true: turning the year (month) wheel moves the month (day) back to the first of the range;
     * false: the month (day) stays, clamped to what the new year (month) has (31 January becomes
     * 28 February).
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // Start from the wanted date, kept inside the range.
        selectedYear = clamp(selectedYear, startYear, endYear);
        selectedMonth = clamp(selectedMonth, firstMonth(selectedYear), lastMonth(selectedYear));
        selectedDay = clamp(selectedDay, firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth));

        yearWheel = makeWheel();
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(startYear + i);
        }
        setWheelItems(yearWheel, years, selectedYear - startYear);
        addWheel(layout, yearWheel, "年");

        monthWheel = makeWheel();
        fillMonths();
        addWheel(layout, monthWheel, "月");

        if (mode == YEAR_MONTH_DAY) {
            dayWheel = makeWheel();
            fillDays();
            addWheel(layout, dayWheel, "日");
        }

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = startYear + newVal;
                selectedMonth = resetWhileWheel ? firstMonth(selectedYear)
                        : clamp(selectedMonth, firstMonth(selectedYear), lastMonth(selectedYear));
                fillMonths();
                if (dayWheel != null) {
                    selectedDay = resetWhileWheel ? firstDay(selectedYear, selectedMonth)
                            : clamp(selectedDay, firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth));
                    fillDays();
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = firstMonth(selectedYear) + newVal;
                if (dayWheel != null) {
                    selectedDay = resetWhileWheel ? firstDay(selectedYear, selectedMonth)
                            : clamp(selectedDay, firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth));
                    fillDays();
                }
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedDay = firstDay(selectedYear, selectedMonth) + newVal;
                }
            });
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener == null) {
            return;
        }
        String year = String.valueOf(selectedYear);
        String month = fillZero(selectedMonth);
        if (mode == YEAR_MONTH) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        } else {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, fillZero(selectedDay));
        }
    }

    private void addWheel(LinearLayout layout, NumberPicker wheel, String label) {
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(makeLabel(label), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void fillMonths() {
        int first = firstMonth(selectedYear);
        String[] months = new String[lastMonth(selectedYear) - first + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = fillZero(first + i);
        }
        setWheelItems(monthWheel, months, selectedMonth - first);
    }

    private void fillDays() {
        int first = firstDay(selectedYear, selectedMonth);
        String[] days = new String[lastDay(selectedYear, selectedMonth) - first + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = fillZero(first + i);
        }
        setWheelItems(dayWheel, days, selectedDay - first);
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /** Parent of the listeners below; pass the one that matches the picker's mode. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
