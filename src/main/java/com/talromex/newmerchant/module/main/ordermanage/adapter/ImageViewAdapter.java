/*
 * Binds image URLs to square cells, each sized to one seventh of the screen width less 10dp, and
 * loads them with Glide. An empty or null URL loads a placeholder resource instead of a network
 * image.
 */
package com.talromex.newmerchant.module.main.ordermanage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;
    int width;
    int height;

    public ImageViewAdapter(Activity activity, List<String> list) {
        super(R.layout.order_bill_item_good, list);
        this.activity = activity;
        // For example, a 1080px-wide screen where 10dp is 30px gives (1080 - 30) / 7 = 150;
        // integer division drops any remainder, and height copies the result so each cell is
        // square.
        width = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 10)) / 7;
        height = width;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        WeakReference<ImageView> imageViewReference = new WeakReference<>(image);
        // The layout params are set on every bind, so a recycled view always gets the cell size
        // again.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, height);
        image.setLayoutParams(mParams);
        if (TextUtils.isEmpty(item)) {
            // override(width, height) makes Glide decode the image at the cell size. In the URL
            // branch, error falls back to this same placeholder when a load fails.
            Glide.with(activity).load(R.mipmap.placeholder_xf_square).centerCrop().override(width, height).into(imageViewReference.get());
        } else {
            Glide.with(activity).load(item).centerCrop()
                    .error(R.mipmap.placeholder_xf_square).override(width, height)
                    .into(imageViewReference.get());
        }
    }
}
