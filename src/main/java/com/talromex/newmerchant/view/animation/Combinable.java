/*
 * Contract for a configurable animation: chained setters return the Animation, animate runs it,
 * and its duration and AnimatorSet can be read.
 */
package com.talromex.newmerchant.view.animation;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {

    Animation setDuration(long duration);

    Animation setInterpolator(TimeInterpolator interpolator);

    Animation setListener(AnimationListener listener);

    void animate();

    long getDuration();

    AnimatorSet getAnimatorSet();
}
