/*
 * Callback interface notified once an Animation has finished running.
 */
package com.talromex.newmerchant.view.animation;

public interface AnimationListener {

    void onAnimationEnd(Animation animation);
}
