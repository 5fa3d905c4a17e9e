/*
 * Binds advance-sell activity items to list rows. Each row shows an image loaded at a size fixed
 * from the screen width, the product name and sell price, an optional front price and an optional
 * income amount. Taps on the share button are forwarded to the listener set through
 * setAdvanceSellShareClickListener. Rows are recycled, so each optional part is explicitly shown
 * or hidden on every bind.
 */
package com.talromex.newmerchant.module.main.saleactivity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.AdvanceSellActivityDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public class AdvanceSellAdapter extends BaseQuickAdapter<AdvanceSellActivityDTO, BaseViewHolder>  {


    /**
     * Must be set before any share button is tapped, because the click handler calls it without a
     * null check.
     */
    private AdvanceSellShareClickListener advanceSellShareClickListener;

    public interface AdvanceSellShareClickListener{
        public void shareClick(AdvanceSellActivityDTO advanceSellActivityDTO);
    }

    public void setAdvanceSellShareClickListener(
            AdvanceSellShareClickListener advanceSellShareClickListener) {
        this.advanceSellShareClickListener = advanceSellShareClickListener;
    }

    public AdvanceSellAdapter(Context context, List<AdvanceSellActivityDTO> data){
        super(R.layout.advance_sell_share_item,data);
        // The image width is the screen width minus 20dp, and the height keeps a 690:275 ratio
        // using integer division. For example, a width of 1040px gives 1040*275/690 = 414px.
        width=DensityUtil.getScreenW(context)-DensityUtil.dpToPx(context,20);
        height=width*275/690;
    }

    /**
     * Pixel size passed to Glide's override; computed once in the constructor and not updated
     * afterwards.
     */
    int width;
    int height;

    @Override
    protected void convert(BaseViewHolder helper, AdvanceSellActivityDTO item) {
        ImageView imageView=(ImageView) helper.getView(R.id.image_view);
        WeakReference<ImageView> imageViewWeakReference=new WeakReference<>(imageView);
        if(TextUtil.isValid(item.getImageUrl())){
            // skipMemoryCache(true) stops this image from being reused from Glide's memory cache,
            // so each bind decodes it again.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder_xf_rectangle)
                    .error(R.mipmap.placeholder_xf_rectangle)
                    .skipMemoryCache(true)
                    .override(width,height)
                    .into(imageViewWeakReference.get());
        } else {
            // Any earlier load into this recycled view is cleared before the background is set.
            Glide.clear(imageViewWeakReference.get());
            imageViewWeakReference.get().setImageDrawable(null);
            imageViewWeakReference.get().setBackgroundResource(R.mipmap.placeholder_xf_rectangle);
        }


        helper.setText(R.id.productName,item.getProductName() == null ? "":item.getProductName());
        // The front price shows only when both prices exist and compareTo finds them different.
        // Values such as 10.0 and 10.00 compare equal, so the front price stays hidden for them.
        if (item.getFrontPrice() != null && item.getSellPrice() != null && item.getFrontPrice().compareTo(item.getSellPrice()) != 0){
            helper.setVisible(R.id.layout_frontPrice,true);
            helper.setText(R.id.frontPrice, BigDecimalUtils.forMate(item.getFrontPrice()).toString());
        } else  {
            helper.setVisible(R.id.layout_frontPrice,false);
        }

        // A missing sell price is displayed as zero.
        BigDecimal showPrice = BigDecimal.ZERO;
        if (item.getSellPrice() != null){
            showPrice = item.getSellPrice();
        }
        helper.setText(R.id.sellPrice, BigDecimalUtils.forMate(showPrice).toString());

        LinearLayout layout_in_come_price = helper.getView(R.id.layout_in_come_price);
        TextView in_come_price = helper.getView(R.id.in_come_price);
        // Income is the back-cash rate times the shown price, and appears only for a rate above
        // zero. For example, 0.05 × 200 = 10.00, which is then formatted by forMate.
        if (item.getBackCashRate() != null && item.getBackCashRate().compareTo(BigDecimal.ZERO) == 1 && showPrice != null){
            layout_in_come_price.setVisibility(View.VISIBLE);

            BigDecimal total = item.getBackCashRate().multiply(showPrice);
            in_come_price.setText(BigDecimalUtils.forMate(total).toString());
        } else {
            layout_in_come_price.setVisibility(View.GONE);
        }

        helper.getView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's item; each bind replaces the click listener, so a recycled row
                // reports its current item.
                advanceSellShareClickListener.shareClick(item);
            }
        });

    }
}
