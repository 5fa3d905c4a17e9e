/*
 * Fills each list row of the share_in_come_item_new layout from a StoreProductDTO: the image, the
 * name with an optional shopper-type tag, the sell price and the share rebate. The tag's width is
 * read only after layout, so the name's first line can be indented past it. The rebate amount is
 * the rate times the sell price, and it appears both in the rebate block and on the share button.
 * A listener set through setOnClickListener gets the share button's view and that row's product.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class NewShareBackCashAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

    /**
     * Used as the Glide request context and for the dp-to-pixel conversion of the name indent.
     */
    private Activity activity;

    public NewShareBackCashAdapter(Activity activity, List<StoreProductDTO> data) {
        super(R.layout.share_in_come_item_new, data);
        this.activity = activity;
    }

    /**
     * Stays null until setOnClickListener is called, and convert wires the share button only while
     * it is non-null.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(View view, final StoreProductDTO product);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreProductDTO product) {
        ImageView imageView = helper.getView(R.id.image_view);
        Glide.with(activity).load(product.getImageUrl()).placeholder(R.mipmap.placeholder_xf_square)
                .error(R.mipmap.placeholder_xf_square).into(imageView);

        final TextView goods_shopperType = helper.getView(R.id.goods_shopperType);
        final TextView goods_name = helper.getView(R.id.goods_name);
        // Assigned exactly once on each branch, so the posted Runnable can capture it; a null name
        // becomes an empty string.
        String name;
        if (product.getName() == null) {
            name = "";
        } else {
            name = product.getName();
        }
        //ShopperType  -  null:正常, group:拼团, secondkill:秒杀
        if (product.getShopperType() != null) {
            goods_shopperType.setVisibility(View.VISIBLE);
            goods_shopperType.setText(product.getShopperType().getCaption());
            // The tag has no width until it is laid out, so the indent is computed in a posted
            // Runnable. Only the name's first line is indented, by the tag width plus 5dp; for
            // example, a 120px tag at 3x density gives 135px, and wrapped lines start at the left
            // edge.
            goods_shopperType.post(new Runnable() {
                @Override
                public void run() {
                    SpannableString spannableString = new SpannableString(name);
                    LeadingMarginSpan what = new LeadingMarginSpan.Standard(goods_shopperType.getWidth
                            () + DensityUtil.dip2px(activity, 5.0F), 0);
                    spannableString.setSpan(what, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    goods_name.setText(spannableString);
                }
            });
            // Only group and secondkill pick a tag background and price prefix here.
            switch (product.getShopperType()) {

                case group://拼团
                    goods_shopperType.setBackgroundResource(R.drawable.item_group_label_bg);
                    helper.setText(R.id.txt_price_type, "拼团价:￥");
                    break;
                case secondkill://秒杀
                    goods_shopperType.setBackgroundResource(R.drawable.item_second_kill_label_bg);
                    helper.setText(R.id.txt_price_type, "秒杀价:￥");
                    break;
            }
        } else {
            goods_shopperType.setVisibility(View.GONE);
            goods_name.setText(name);
            helper.setText(R.id.txt_price_type, "￥");
        }

        // The price is shown through BigDecimal.toString without rounding, and a null price shows
        // as 0.00.
        helper.setText(R.id.price, product
                .getSellPrice() == null ? "0.00" : product
                .getSellPrice().toString());


        LinearLayout layout_share_back_cash = helper.getView(R.id.layout_share_back_cash);
        TextView txt_backCashRate = helper.getView(R.id.txt_backCashRate);
        TextView in_come_price = helper.getView(R.id.in_come_price);
        // The rebate block needs a positive rate and a known price. compareTo returns 1 only when
        // the rate is greater than zero, so a zero or negative rate hides the block.
        if (product
                .getBackCashRate() != null && product
                .getBackCashRate
                        ().compareTo(BigDecimal.ZERO) == 1 && product
                .getSellPrice() != null) {
            layout_share_back_cash.setVisibility(View.VISIBLE);
            // The rate is a fraction: 0.05 becomes 5.00 before forMateInt formats it and a percent
            // sign is appended.
            txt_backCashRate.setText(BigDecimalUtils
                    .forMateInt(product
                            .getBackCashRate().multiply(new BigDecimal("100"))).toString() + "%");
            // Computed once and reused for the estimate and the share button; for example, 0.05 ×
            // 200.00 = 10.0000 is passed to forMate.
            BigDecimal backCashPrice = product
                            .getBackCashRate().multiply(product
                                    .getSellPrice());
            in_come_price.setText("预计 ￥" + BigDecimalUtils.forMate(backCashPrice)
                    .toString());
            helper.setText(R.id.share, "赚￥" + BigDecimalUtils.forMate(backCashPrice)
                    .toString());
        } else {
            layout_share_back_cash.setVisibility(View.GONE);

            // With no rebate, the share button still shows an amount, fixed at zero.
            helper.setText(R.id.share, "赚￥0.00");
        }

        // The listener is rebound on every bind so the captured product matches the row now shown,
        // because row views are reused for other positions.
        if (mOnClickListener != null) {
            View view = helper.getView(R.id.share);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClick(v, product);
                }
            });
        }
    }
}
