package com.talromex.gomorelibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * desc : 日期格式化
 */
public class DateUtil {

    /**
     * 按给定格式把日期转成字符串
     *
     * @param date    日期
     * @param pattern 格式，如 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }
}
