/*
 * Checks that PickerViewAnimateUtil maps bottom gravity to the slide-in and slide-out resources,
 * which must also load as animations, and top gravity to -1.
 */
package com.talromex.gomorelibrary.view.pickerview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.view.animation.AnimationUtils;

import com.talromex.gomorelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the resources and context that AnimationUtils.loadAnimation needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerViewAnimateUtilTest {

    @Test
    public void bottomGravityGivesTheSlideAnimationsThatLoad() {
        int in = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        int out = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
        assertEquals(R.anim.pickerview_slide_in_bottom, in);
        assertEquals(R.anim.pickerview_slide_out_bottom, out);
        // The load itself is the check: it throws if the resource cannot be read as an animation.
        assertNotNull(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), in));
        assertNotNull(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), out));
    }

    @Test
    public void otherGravityHasNoAnimation() {
        assertEquals(-1, PickerViewAnimateUtil.getAnimationResource(Gravity.TOP, true));
    }
}
