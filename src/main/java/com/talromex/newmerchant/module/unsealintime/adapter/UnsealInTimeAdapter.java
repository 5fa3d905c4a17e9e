/*
 * Binds each product row of a list adapter. convert fills the row's image, name, price and a
 * sales-tip line from one ReportUnsaleProductListDTO. It labels the second button from the
 * product's status and shows that button only to holders of the offline permission. Clicks on
 * either button go to the listener set through setSealInTimeItemClickLitener, and that listener
 * must be set before rows are bound for their buttons to respond.
 */
package com.talromex.newmerchant.module.unsealintime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.ReportUnsaleProductListDTO;

import java.util.List;

public class UnsealInTimeAdapter extends BaseQuickAdapter<ReportUnsaleProductListDTO, BaseViewHolder> {

    /**
     * Used for string resources; the image load uses the base adapter's mContext instead.
     */
    private Context context;

    public UnsealInTimeAdapter(Context context, List<ReportUnsaleProductListDTO> product) {
        super(R.layout.unseal_in_time_itam, product);
        this.context = context;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setSealInTimeItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ReportUnsaleProductListDTO product) {
        ImageView goodsIcon = baseViewHolder.getView(R.id.image_view);
        TextView goodsName = baseViewHolder.getView(R.id.goods_name);
        TextView reason = baseViewHolder.getView(R.id.reason);
        TextView sellPrice = baseViewHolder.getView(R.id.price);
        final TextView do_seal = baseViewHolder.getView(R.id.do_seal);
        final TextView down_product = baseViewHolder.getView(R.id.down_product);

        if (product != null) {
            Glide.with(mContext).load(product.getImage())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(goodsIcon);
            goodsName.setText(product.getName() == null ? "" : product.getName());
            // A missing price prints as "￥ 0.00"; otherwise the value's toString output follows
            // the same prefix.
            sellPrice.setText(product.getSellPrice() == null ? "￥ " + "0.00" : "￥ " + product.getSellPrice().toString());

            // The month argument is fixed at 1 and a missing sale day becomes 1, so a product with
            // no sale day or count formats the tip with (1, 1, 0).
            int month = 1, days;

            if (product.getSaleDay() != null) {
                days = product.getSaleDay();
            } else {
                days = 1;
            }
            int number;

            if (product.getSaleCount() != null) {
                number = product.getSaleCount().intValue();
            } else {
                number = 0;
            }
            reason.setText(String.format(context.getString(R.string.unsale_product_tip), month, days, number));

        }

        // The label chosen here is read back on click to set the up flag, so status ON gives the
        // down label and a click that reports false.
        if (product.getStatus().equals(Constant.UpDownType.ON)) {
            down_product.setText(context.getString(R.string.down_good));
        } else {
            down_product.setText(context.getString(R.string.up_good));
        }


        // With no listener at bind time, neither button gets a click handler until the row is
        // bound again.
        if (mOnItemClickLitener != null) {
            do_seal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when clicked rather than when bound, so it follows rows
                    // that have moved since binding.
                    int pos = baseViewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(do_seal, pos, false);
                }
            });

            down_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = baseViewHolder.getLayoutPosition();
                    if (down_product.getText().toString().equals(context.getString(R.string.down_good))) {
                        mOnItemClickLitener.onItemClick(down_product, pos, false);
                    } else {
                        mOnItemClickLitener.onItemClick(down_product, pos, true);
                    }
                }
            });
        }
        // INVISIBLE keeps the button's space in the row, so the layout does not shift for users
        // without the permission.
        if (Permissions.isHavePermissions("mall:store_product:offline")) {
            down_product.setVisibility(View.VISIBLE);
        } else {
            down_product.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * position is the layout position at click time; up is always false for the first button, and
     * true for the second only while it shows the up label.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, boolean up);
    }

}
