/*
 * Fills each list row of the share_in_come_item layout from a StoreProductDTO: the image, a
 * sold-out badge, the name, the description, the sell price and, for a positive rebate rate with a
 * known price, the rebate percentage and estimated amount. The share button forwards its clicks,
 * together with that row's product, to a listener registered through setOnClickListener.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class SearchShareBackCashAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

    /**
     * Used as the Glide request context for the row image.
     */
    private Activity activity;

    public SearchShareBackCashAdapter(Activity activity, List<StoreProductDTO> data) {
        super(R.layout.share_in_come_item, data);
        this.activity = activity;
    }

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

        // The sold-out badge is hidden only for a positive balance; a null, zero or negative
        // balance shows it.
        if (product.getBalance() != null && product.getBalance().compareTo(BigDecimal.ZERO) == 1) {
            //此商品未售罄
            helper.getView(R.id.img_sold_out).setVisibility(View.GONE);
        } else {
            //此商品已售罄
            helper.getView(R.id.img_sold_out).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.goods_name, product.getName() == null ? "" : product
                .getName());
        TextView goodsDescription = helper.getView(R.id.tv_description);
        String description = product.getDescription();
        if (StringUtils.isNotEmpty(product.getDescription())) {
            goodsDescription.setVisibility(View.VISIBLE);
            goodsDescription.setText(description);
        } else {
            // INVISIBLE, unlike GONE, keeps the space the description view takes up in the layout.
            goodsDescription.setVisibility(View.INVISIBLE);
        }

        // A null price shows as 0.00, and any other price is shown unrounded through
        // BigDecimal.toString.
        helper.setText(R.id.price, product
                .getSellPrice() == null ? "0.00" : product
                .getSellPrice().toString());

        LinearLayout layout_share_back_cash = helper.getView(R.id.layout_share_back_cash);
        TextView txt_backCashRate = helper.getView(R.id.txt_backCashRate);
        TextView in_come_price = helper.getView(R.id.in_come_price);
        // A rate of 0.10 on a price of 50.00 passes 10.00 to forMateInt for the percentage and
        // 5.0000 to forMate for the estimate. A null or non-positive rate, or a null price, hides
        // the whole block.
        if (product
                .getBackCashRate() != null && product
                .getBackCashRate
                        ().compareTo(BigDecimal.ZERO) == 1 && product
                .getSellPrice() != null) {
            layout_share_back_cash.setVisibility(View.VISIBLE);
            txt_backCashRate.setText(BigDecimalUtils
                    .forMateInt(product
                            .getBackCashRate().multiply(new BigDecimal("100"))).toString() + "%");
            in_come_price.setText("预计 ￥" + BigDecimalUtils
                    .forMate(product
                            .getBackCashRate().multiply(product
                                    .getSellPrice())).toString());
        } else {
            layout_share_back_cash.setVisibility(View.GONE);
        }

        // The click handler is bound again on each bind, so the product it captures is always the
        // one currently shown in this reused row view.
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
