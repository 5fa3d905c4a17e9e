package com.talromex.gomorelibrary.utils;

/**
 * desc : 字符串判断
 */
public class StringUtils {

    /**
     * 字符串为null或长度为0
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 字符串不为null且长度大于0
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
