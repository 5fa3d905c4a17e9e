package com.talromex.newmerchant.utils;

/**
 * String helpers for share titles.
 */
public class MyStringUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Writes a whole number below 10000 in Chinese numerals, e.g. "3" gives "三", "10" gives
     * "十", "12" gives "十二", "20" gives "二十" and "105" gives "一百零五", so a team of 3 reads
     * "三人团".
     */
    public static String toChinese(String number) {
        // number must hold only the digits 0-9, at most four of them, since UNITS has four
        // entries.
        int n = number.length();
        StringBuilder result = new StringBuilder();
        boolean pendingZero = false;
        // E.g. "1005": 一千, then the two zeros become a single 零, then 五, giving "一千零五"; leading
        // zeros are dropped.
        for (int i = 0; i < n; i++) {
            int digit = number.charAt(i) - '0';
            int unitIndex = n - 1 - i;
            if (digit == 0) {
                // a zero is read once, and only between non-zero digits
                pendingZero = result.length() > 0;
                continue;
            }
            if (pendingZero) {
                result.append(DIGITS[0]);
                pendingZero = false;
            }
            // 10-19 are read 十, 十一 ... without a leading 一
            if (!(digit == 1 && unitIndex == 1 && i == 0)) {
                result.append(DIGITS[digit]);
            }
            result.append(UNITS[unitIndex]);
        }
        // All zeros, e.g. "0" or "000", give "零".
        return result.length() == 0 ? DIGITS[0] : result.toString();
    }
}
