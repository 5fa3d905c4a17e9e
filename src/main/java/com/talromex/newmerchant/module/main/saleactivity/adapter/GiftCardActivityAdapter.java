/*
 * Binds gift-card activities to list rows that show the card image and the activity name. A tap on
 * the share text passes the row's item to the listener given at construction. Rows without an
 * image URL clear any earlier Glide load and show the placeholder as the view's background.
 */
package com.talromex.newmerchant.module.main.saleactivity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.GiftCardActivityRDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class GiftCardActivityAdapter extends BaseQuickAdapter<GiftCardActivityRDTO, BaseViewHolder> {
    Activity mActivity;
    /**
     * Called on each share tap without a null check, so the constructor needs a non-null listener.
     */
    GiftCardShareClickListener mListener;

    public GiftCardActivityAdapter(Activity activity, List<GiftCardActivityRDTO> data, GiftCardShareClickListener listener) {
        super(R.layout.item_gift_card_activity, data);
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftCardActivityRDTO item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image_view);
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        if (TextUtil.isValid(item.getGiftCardImageUrl())) {
            // No override size is given here, so Glide sizes the load from the target view; the
            // memory cache is still skipped.
            Glide.with(mContext).load(item.getGiftCardImageUrl()).centerCrop().placeholder(R.mipmap.placeholder_xf_rectangle).error(R.mipmap.placeholder_xf_rectangle).skipMemoryCache(true).into(imageViewWeakReference.get());
        } else {
            // Any earlier load into a recycled row is cleared, so only the placeholder background
            // shows.
            Glide.clear(imageViewWeakReference.get());
            imageViewWeakReference.get().setImageDrawable(null);
            imageViewWeakReference.get().setBackgroundResource(R.mipmap.placeholder_xf_rectangle);
        }

        // A null name is written as empty text so that a recycled row does not keep an earlier
        // name.
        helper.setText(R.id.txt_name,item.getGiftCardActivityName() == null ? "" : item.getGiftCardActivityName());

        helper.getView(R.id.txt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final item captured here is the one bound on this pass; rebinding the row
                // replaces the listener.
                mListener.share(item);
            }
        });
    }

    public interface GiftCardShareClickListener {
        public void share(GiftCardActivityRDTO item);
    }
}
