package com.talromex.newmerchant.utils;

import android.content.Context;

import com.talromex.newmerchant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Day strings exchanged with the date pickers and the server use
 * "yyyy-MM-dd"; times of day use "HH:mm:ss".
 */
public class DateUtil {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * 今天的日期，例如 "2020-03-07"
     */
    public static String getTodayDate() {
        // SimpleDateFormat is not thread-safe, so each call creates its own.
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Calendar at the start of the given "yyyy-MM-dd" day. Text that cannot be parsed gives a
     * calendar on the current time.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Only ParseException is caught; a null date still throws.
            calendar.setTime(new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * "yyyy-MM-dd" to the "yyyy.MM.dd" shown in the date range label, e.g. "2020-3-7" gives
     * "2020.03.07".
     */
    public static String forMatStringToString(String date) throws ParseException {
        Date d = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(d);
    }

    /**
     * "yyyy-MM-dd" to the short "MM.dd" label, e.g. "2020-03-07" gives "03.07".
     */
    public static String forMatStringToString2(String date) throws ParseException {
        Date d = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date);
        return new SimpleDateFormat("MM.dd", Locale.getDefault()).format(d);
    }

    /**
     * First second of the given day, e.g. "2020-03-07" gives "2020-03-07 00:00:00".
     */
    public static String getDayStart(String date) {
        // The date is not checked; whatever text is given gets the time appended.
        return date + " 00:00:00";
    }

    /**
     * Last second of the given day, e.g. "2020-03-07" gives "2020-03-07 23:59:59".
     */
    public static String getDayEnd(String date) {
        return date + " 23:59:59";
    }

    /**
     * Last second of a month, in the same unpadded form as the month start the callers build:
     * 2024, 2 gives "2024-2-29 23:59:59". month counts from 1.
     */
    public static String getYearMonthLastTime(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day and time; otherwise, on the 31st, setting MONTH to February
        // rolls into March and gives 31 as the last day.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months count from 0, so month 2 becomes 1 (February).
        calendar.set(Calendar.MONTH, month - 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // No zero padding, unlike DAY_PATTERN: 2024, 3 gives "2024-3-31 23:59:59".
        return year + "-" + month + "-" + lastDay + " 23:59:59";
    }

    /**
     * Day ("yyyy-MM-dd") a period back from today. The period is named by one of the strings
     * R.string.yesterday (one day back), R.string.a_week (seven days back) or R.string.a_month
     * (one month back); R.string.today and any other text give today.
     */
    public static String getHistoryDate(Context context, String type) {
        Calendar calendar = Calendar.getInstance();
        // type is compared with the strings of the current language, so it must come from the same
        // resources.
        if (context.getString(R.string.yesterday).equals(type)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if (context.getString(R.string.a_week).equals(type)) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        } else if (context.getString(R.string.a_month).equals(type)) {
            // Calendar clamps the day: one month back from 2024-03-31 is 2024-02-29.
            calendar.add(Calendar.MONTH, -1);
        }
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * True when the date falls on the current calendar day.
     */
    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Both fields are needed; DAY_OF_YEAR alone would also match the same date a year earlier.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats a date with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateToString(Date date, String pattern) {
        return com.talromex.gomorelibrary.utils.DateUtil.dateToString(date, pattern);
    }

    /**
     * Formats a date with the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String fomatforDate(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    /**
     * Parses text written in the given pattern.
     */
    public static Date stringToDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }

    /**
     * True when nowTime lies between startTime and endTime, both ends included.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        long now = nowTime.getTime();
        // A time equal to startTime or endTime counts as inside.
        return now >= startTime.getTime() && now <= endTime.getTime();
    }

    /**
     * Seconds as "HH:mm:ss" for the countdowns, e.g. 3725 gives "01:02:05". Hours are not capped
     * at 24, so 90000 gives "25:00:00".
     */
    public static String formatLongToTimeStr(long seconds) {
        // 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds.
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device language.
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
