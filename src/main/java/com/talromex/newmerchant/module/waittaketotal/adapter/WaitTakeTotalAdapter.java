/*
 * Binds each PendingProductsDTO to an item_wait_take_total row. Glide loads the image URL, using
 * one placeholder both while loading and on failure. A null name shows as empty text. The quantity
 * is placed into the wait_take_number format. A null item leaves the row's views as they were.
 */
package com.talromex.newmerchant.module.waittaketotal.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.PendingProductsDTO;

import java.util.List;

/**
 * 待取货商品汇总：每行一个商品的图片、名称和待取货数量。
 */
public class WaitTakeTotalAdapter extends BaseQuickAdapter<PendingProductsDTO, BaseViewHolder> {

    /**
     * Used for the Glide request and for looking up the format string.
     */
    private Context context;

    public WaitTakeTotalAdapter(Context context, List<PendingProductsDTO> data) {
        super(R.layout.item_wait_take_total, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PendingProductsDTO product) {
        if (product != null) {
            ImageView goodsIcon = baseViewHolder.getView(R.id.image_view);
            Glide.with(context).load(product.getImage())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(goodsIcon);
            baseViewHolder.setText(R.id.goods_name, product.getName() == null ? "" : product.getName());
            // 数量去掉多余的小数位，例如 3.00 显示为 3；空数量显示为 0
            String number = product.getProductNum() == null ? "0"
                    : product.getProductNum().stripTrailingZeros().toPlainString();
            // toPlainString avoids scientific notation. For example, 100 strips to 1E+2 but shows
            // as "100", and 2.50 shows as "2.5".
            baseViewHolder.setText(R.id.product_num, String.format(context.getString(R.string.wait_take_number), number));
        }
    }
}
