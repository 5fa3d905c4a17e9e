/*
 * Supplies one zoomable image page per attachment to a ViewPager, loading each image with Glide at
 * a fixed size computed from the screen width. instantiateItem creates a new PinchImageView for
 * the position, adds it to the container and returns it as the page key. isViewFromObject matches
 * that key by identity, and destroyItem removes the same view from the container.
 */
package com.talromex.newmerchant.module.displaypicture.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.data.remote.bean.response.Attachment;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.view.PinchImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @Description 展示大图适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<Attachment> dataset;
    private Activity activity;
    private int screenWidth;
    private int screenHeight;

    public ImagePagerAdapter(Activity _activity, ArrayList<Attachment> datas) {
        this.activity = _activity;
        this.dataset = datas;
        screenWidth = DensityUtil.getScreenW(_activity);
        // Height is the width times 43 over 23 in integer math, so a 1080-pixel width gives 46440
        // / 23 = 2019.
        screenHeight =screenWidth* 43 / 23;
    }


    @Override
    public int getCount() {
        // A null list counts as no pages.
        return dataset == null ? 0 : dataset.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PinchImageView photoView = new PinchImageView(container.getContext());
        final WeakReference<PinchImageView> imageViewReference = new WeakReference<PinchImageView>(photoView);
        Attachment pictureVO = dataset.get(position);
        String url = "demo";
        // Attachments whose URL fails TextUtil.isValid load a fixed fallback string instead.
        if (TextUtil.isValid(pictureVO.getUrl())) {
            url = pictureVO.getUrl();
        }
        Glide.with(container.getContext()).load(url)
                .override(screenWidth, screenHeight)
                .placeholder(R.mipmap.placeholder_xf_square)
                .into(imageViewReference.get());
        // Each page fills the container in both directions.
        container.addView(imageViewReference.get(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;

    }





    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
