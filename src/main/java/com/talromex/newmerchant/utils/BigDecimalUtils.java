package com.talromex.newmerchant.utils;

import java.math.BigDecimal;

/**
 * Money values are shown with two decimals, rounded half up (12.345 -> 12.35, 10 -> 10.00).
 */
public class BigDecimalUtils {

    /**
     * 金额保留两位小数，四舍五入
     */
    public static BigDecimal forMate(BigDecimal value) {
        return forMate(value, 2);
    }

    /**
     * 保留scale位小数，四舍五入；例如折扣 0.85 × 10 保留一位为 8.5
     */
    public static BigDecimal forMate(BigDecimal value, int scale) {
        // ROUND_HALF_UP rounds away from zero on a tie: 2.345 gives 2.35 and -2.345 gives -2.35.
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 取整，四舍五入；例如面值 10.00 显示为 10
     */
    public static BigDecimal forMateInt(BigDecimal value) {
        // A tie rounds up: 10.5 gives 11.
        return value.setScale(0, BigDecimal.ROUND_HALF_UP);
    }
}
