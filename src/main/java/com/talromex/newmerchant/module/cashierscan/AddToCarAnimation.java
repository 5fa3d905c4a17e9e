/*
 * Flies a view from one on-screen position to another along a curved path, shrinking it as it
 * goes, and cleans up when done. animView is added to rootView and placed by translation, so every
 * point is turned into rootView-relative coordinates by subtracting rootView's window position.
 * The movement follows a quadratic Bezier curve, and its path length drives the animation. When
 * the movement ends, animView is removed and the listener is called.
 */
package com.talromex.newmerchant.module.cashierscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.NewMerchantApplication;

public class AddToCarAnimation {

    public void startAnimation(Context context, View animView, View startView, View endView, int endXLength, ViewGroup rootView,AnimationListener animationListener) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // animView goes in with no layout rules, so it sits at rootView's top-left and translation
        // alone places it. It must have no parent already, or addView throws.
        rootView.addView(animView, params);
        //开始位置坐标
        int[] parentLocation = new int[2];
        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);

        rootView.getLocationInWindow(parentLocation);
        // For example, startLoc (300, 900) with rootView at (0, 100) gives a start of (300, 800).
        float startX = startLoc[0] - parentLocation[0];
        float startY = startLoc[1] - parentLocation[1];

        int[] loc = new int[2];
        float endX;
        float endY;

        if (endView == null) {
            // With no target view, the flight ends 50dp above the full display height, and
            // endXLength is used as given.
            endY = (NewMerchantApplication.getDisplayMetrics().heightPixels - DensityUtil.dpToPx(context, 50));
            endX = endXLength;

        } else {
            endView.getLocationInWindow(loc);
            // The end point is the horizontal centre of endView's top edge.
            endX = loc[0] - parentLocation[0] + endView.getWidth() / 2;
            endY = loc[1] - parentLocation[1];
        }

        // For a start of (300, 800) and an end x of 100, the control point is (100, ~571). The
        // curve therefore bows upward before it drops.
        float ctrlX = (endX + startX) / 4;
        float ctrlY = startY * 5 / 7;

        Path path = new Path();
        path.moveTo(startX, startY);
        // 使用二次贝塞尔曲线
        path.quadTo(ctrlX, ctrlY, endX, endY);


        PathMeasure mPathMeasure;
        mPathMeasure = new PathMeasure(path, false);
        ObjectAnimator scaleXanim = ObjectAnimator.ofFloat(animView,
                "scaleX", 1f, 0.7f,0.5f, 0.3f, 0.1f);
        ObjectAnimator scaleYanim = ObjectAnimator.ofFloat(animView,
                "scaleY", 1f,0.7f,0.5f, 0.3f, 0.1f);
        //属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());

        float[] mCurrentPosition = new float[2];
        // Each frame turns the animated distance along the path into an (x, y) point, which is
        // written into the reused array.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();

                //根据value等到当前坐标
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                animView.setTranslationX(mCurrentPosition[0]);
                animView.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // animationListener must be non-null, because it is called here without a check.
                rootView.removeView(animView);
                animationListener.animationEnd();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The duration and the accelerating interpolator apply to all three animators, so the
        // shrinking and the movement both speed up together.
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleXanim, scaleYanim, valueAnimator);

        //开始
        animatorSet.start();
    }

    public interface AnimationListener{
        public void animationEnd();
    }
}
