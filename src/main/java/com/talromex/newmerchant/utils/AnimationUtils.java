package com.talromex.newmerchant.utils;

import android.app.Activity;

/**
 * Screen transition played when a screen is opened or closed.
 */
public class AnimationUtils {

    /**
     * Must be called right after startActivity or finish, so the transition applies to that change.
     */
    public static void showActivityExitAnim(Activity activity) {
        // Slides the incoming screen in from the left and the outgoing one out to the right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
