package com.talromex.gomorelibrary.view.pickerview.utils;

import android.view.Gravity;

import com.talromex.gomorelibrary.R;

/**
 * Picker animation util .
 */
public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get animation id by gravity.
     * @param gravity view's gravity
     * @param isInAnim in or out animation
     * @return Anim resource id.
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        // Only Gravity.BOTTOM has slide animations; any other gravity returns INVALID (-1), which
        // callers must check before using it as a resource id.
        int res = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                res = isInAnim ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;

            default:
                break;
        }
        return res;
    }

}
