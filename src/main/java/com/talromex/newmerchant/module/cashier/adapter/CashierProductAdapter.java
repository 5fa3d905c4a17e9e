/*
 * Binds each cashier cart product to a row showing its image, name, quantity, optional description
 * and sell price, and lets the row's add and subtract buttons change the quantity on the product
 * object itself. Each change, including removing a product whose quantity would drop below one,
 * posts an EventCashierProductChange on the default EventBus. productList holds the list given to
 * the constructor, the same reference handed to the base adapter.
 */
package com.talromex.newmerchant.module.cashier.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

public class CashierProductAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {
    private Activity activity;
    /**
     * Same list reference passed to super; deleteProduct removes items from it.
     */
    private List<StoreProductDTO> productList;

    public CashierProductAdapter(Activity activity, List<StoreProductDTO> itemList) {
        super(R.layout.item_cashier_product, itemList);
        this.activity = activity;
        this.productList = itemList;
    }

    @Override
    protected void convert(BaseViewHolder holder, final StoreProductDTO product) {
        ImageView image_view = holder.getView(R.id.image_view);
        // The square placeholder shows while the image loads and also when loading fails.
        Glide.with(mContext).load(product.getImageUrl())
                .placeholder(R.mipmap.placeholder_xf_square)
                .error(R.mipmap.placeholder_xf_square)
                .into(image_view);

        // A null name or quantity shows as empty text instead of the word null.
        holder.setText(R.id.name, product.getName() == null ? "" : product.getName());
        holder.setText(R.id.number, product.getProductNum() == null ? "" : product.getProductNum().toString());

        TextView m_txt_description = holder.getView(R.id.description);
        // INVISIBLE rather than GONE keeps the description's space, so the row layout keeps the
        // same spacing with or without a description.
        if (StringUtils.isNotEmpty(product.getDescription())) {
            m_txt_description.setVisibility(View.VISIBLE);
            m_txt_description.setText(product.getDescription());
        } else {
            m_txt_description.setVisibility(View.INVISIBLE);
        }

        // A null price shows 0.00; otherwise the price goes through BigDecimalUtils.forMate before
        // display.
        if (product.getSellPrice() != null) {
            holder.setText(R.id.price, BigDecimalUtils.forMate(product.getSellPrice()).toString());
        } else {
            holder.setText(R.id.price, "0.00");
        }

        // Decrease quantity; removes the product when it would drop below one
        holder.getView(R.id.subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BigDecimal.compareTo returns exactly 1 when the quantity is greater than one, so
                // 3 becomes 2, while a quantity of 1 goes to deleteProduct instead of becoming 0.
                if (product.getProductNum().compareTo(BigDecimal.ONE) == 1) {
                    BigDecimal num = product.getProductNum().subtract(new BigDecimal(1));
                    product.setProductNum(num);
                    EventBus.getDefault().post(new EventCashierProductChange(true));
                } else
                    deleteProduct(product);
            }
        });

        // Increase quantity
        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound: each tap adds one, for example 2 becomes 3.
                BigDecimal num = product.getProductNum().add(new BigDecimal(1));
                product.setProductNum(num);
                EventBus.getDefault().post(new EventCashierProductChange(true));
            }
        });
    }

    /**
     * Removes the matching product from the shared list and posts the same change event as a
     * quantity edit.
     */
    private void deleteProduct(StoreProductDTO obj) {
        productList.remove(obj);
        EventBus.getDefault().post(new EventCashierProductChange(true));
    }
}
