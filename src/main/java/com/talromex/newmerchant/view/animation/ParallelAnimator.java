/*
 * Collects Combinable animations through chained setters and, on animate(), wraps each one's
 * animator set in a new AnimatorSet played together. Duration and interpolator are only stored
 * until animate() applies them to that outer set.
 */
package com.talromex.newmerchant.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays several Combinable animations at the same time, with one duration and interpolator for
 * all of them, and reports once through ParallelAnimatorListener when the whole group has ended.
 */
public class ParallelAnimator {

    private final List<Combinable> combinables = new ArrayList<Combinable>();
    private TimeInterpolator interpolator;
    /**
     * Default length in milliseconds; AnimatorSet.setDuration passes it to every child, replacing
     * any durations the combinables set.
     */
    private long duration = 500;
    private ParallelAnimatorListener listener;

    public ParallelAnimator add(Combinable combinable) {
        combinables.add(combinable);
        return this;
    }

    public ParallelAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ParallelAnimator setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ParallelAnimator setListener(ParallelAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds a fresh outer set from every combinable added so far, since the list is
     * never cleared.
     */
    public void animate() {
        List<Animator> animators = new ArrayList<Animator>();
        for (Combinable combinable : combinables) {
            animators.add(combinable.getAnimatorSet());
        }
        AnimatorSet parallel = new AnimatorSet();
        parallel.playTogether(animators);
        parallel.setDuration(duration);
        // Without an interpolator the children keep their own.
        if (interpolator != null) {
            parallel.setInterpolator(interpolator);
        }
        parallel.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Read when the set ends, so a listener set after animate() but before the end is
                // still told.
                if (listener != null) {
                    listener.onAnimationEnd(ParallelAnimator.this);
                }
            }
        });
        parallel.start();
    }
}
