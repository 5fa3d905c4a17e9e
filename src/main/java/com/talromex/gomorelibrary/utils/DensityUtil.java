package com.talromex.gomorelibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * desc : 屏幕尺寸与dp/px换算
 */
public class DensityUtil {

    /**
     * dp转px，按屏幕密度换算并四舍五入
     *
     * @param context
     * @param dp
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * dip转px，按屏幕密度换算并四舍五入
     *
     * @param context
     * @param dpValue
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     *
     * @param context
     * @return
     */
    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度(px)
     *
     * @param context
     * @return
     */
    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
