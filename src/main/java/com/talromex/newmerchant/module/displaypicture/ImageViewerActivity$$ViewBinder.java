/*
 * Binds the view_pager view from the activity's layout to its imageViewPager field on bind, and
 * clears that field again on unbind.
 */
package com.talromex.newmerchant.module.displaypicture;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ImageViewPager;

public class ImageViewerActivity$$ViewBinder<T extends com.talromex.newmerchant.module.displaypicture.ImageViewerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the finder's error when the required view is
        // missing.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'imageViewPager'");
        target.imageViewPager = finder.castView(view, R.id.view_pager, "field 'imageViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.imageViewPager = null;
    }
}
