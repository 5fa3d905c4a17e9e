// Stand-in for AndroidPicker's cn.qqtheme.framework.util.ConvertUtils (gzu-liyujiang/AndroidPicker).
// No registry here serves that library.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Converts a size in dp to pixels of the context's display, rounded to the nearest pixel. */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
