/*
 * Callback interface notified when a ParallelAnimator has finished its run.
 */
package com.talromex.newmerchant.view.animation;

public interface ParallelAnimatorListener {

    void onAnimationEnd(ParallelAnimator animation);
}
