/*
 * Renders store products as cashier-style rows: tapping a row adds one unit, and the subtract
 * button removes one. Each tap changes the product's own count and then calls refresh. Refresh
 * copies that count into the application-wide cart list
 * NewMerchantApplication.shoppingCarProductList, moving the touched product to the front or
 * dropping it when its count reaches zero. After the cart changes, the adapter redraws every row
 * and posts an EventCashierProductChange on the default EventBus for its subscribers.
 */
package com.talromex.newmerchant.module.searchproduct.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

    public SearchProductAdapter(Activity context, List<StoreProductDTO> list) {
        super(R.layout.item_cashier_product, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final StoreProductDTO product) {
        ImageView imageView = baseViewHolder.getView(R.id.image_view);
        // Glide loads the image into the row's view, and the same placeholder drawable is shown
        // while it loads and if loading fails.
        Glide.with(mContext).load (product.getImageUrl()).placeholder(R.mipmap.placeholder_xf_square)
                .error(R.mipmap.placeholder_xf_square).into(imageView);
        baseViewHolder.setText(R.id.name, product.getName() == null ? "" : product.getName());
        TextView description = baseViewHolder.getView(R.id.description);
        if (StringUtils.isNotEmpty (product.getDescription())) {
            description.setVisibility(View.VISIBLE);
            description.setText(product.getDescription());
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the row layout when
            // there is no description text.
            description.setVisibility(View.INVISIBLE);
        }
        // A missing price is shown as the literal 0.00; otherwise the text comes from
        // BigDecimalUtils.forMate.
        if (product.getSellPrice() != null) {
            baseViewHolder.setText(R.id.price, BigDecimalUtils.forMate(product.getSellPrice()).toString());
        } else {
            baseViewHolder.setText(R.id.price, "0.00");
        }
        baseViewHolder.setText(R.id.number,
                product.getProductNum() == null ? "" : product.getProductNum().toString());
        LinearLayout layout_number = baseViewHolder.getView(R.id.layout_number);
        // BigDecimal.compareTo returns 1 only when the count is above zero, so the count controls
        // show for counts such as 1 or 2 and stay hidden, keeping their space, for null, zero or
        // negative counts.
        if (product.getProductNum() != null && product.getProductNum().compareTo(BigDecimal.ZERO) == 1) {
            layout_number.setVisibility(View.VISIBLE);
        } else {
            layout_number.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.getView(R.id.subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one from the current count in place, e.g. 3 becomes 2, and passes the
                // new count to refresh; at 1 the count becomes 0 and refresh removes the product
                // from the cart.
                BigDecimal productNum = product.getProductNum();
                BigDecimal add = productNum.subtract(new BigDecimal(1));
                product.setProductNum(add);
               refresh(product);
            }
        });

        //单品列表增加商品
        baseViewHolder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null productNum counts as zero here.
                BigDecimal productNum = product.getProductNum();
                if (productNum == null) {
                    productNum = BigDecimal.ZERO;
                }
                // Adds one to the count, so a product with no count goes from null to 1 and
                // refresh puts it into the cart.
                BigDecimal add = productNum.add(new BigDecimal(1));
                product.setProductNum(add);
                refresh (product);
            }
        });
    }

    /**
     * Writes the product's current count into the shared cart list; when that list is null it does
     * nothing, not even a redraw or an event.
     */
    private void refresh(StoreProductDTO searchProduct ) {
        if (NewMerchantApplication.shoppingCarProductList != null) {
            if (!NewMerchantApplication.shoppingCarProductList.isEmpty()) {
               // 新增商品处理
                List<StoreProductDTO> currentProductList = new ArrayList<>();
                // The loop walks a snapshot of the cart, so index i stays aligned with the cart's
                // order while the real list is edited; the break after a match means each call
                // makes at most one removal and one insertion.
                currentProductList.addAll(NewMerchantApplication.shoppingCarProductList);
                for (int i = 0; i < currentProductList.size(); i++) {
                    // Matching is by id, so the cart entry can be a different object from the
                    // tapped product; its count is set first, then a zero count removes the entry,
                    // while any other count replaces it with the tapped product at index 0.
                    if (currentProductList.get(i).getId().equals(searchProduct.getId())) {
                        StoreProductDTO currentProduct = currentProductList.get(i);
                        currentProduct.setProductNum(searchProduct.getProductNum());
                        if (currentProduct.getProductNum().compareTo(BigDecimal.ZERO) == 0) {
                            NewMerchantApplication.shoppingCarProductList.remove(i);
                        }else {
                            NewMerchantApplication.shoppingCarProductList.remove(i);
                            NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
                        }
                        break;
                    }
                    // Reached only when the last cart entry did not match, so a product absent
                    // from the cart is inserted at the front; e.g. with a three-item cart and no
                    // match, this check passes at i = 2.
                    if (i == currentProductList.size() - 1) {
                        NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
                    }
                }
            } else {
                NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
            }
            // Redraws all rows because the counts that convert shows may have changed.
            notifyDataSetChanged();
            //产品数量发生变化
            EventBus.getDefault().post(new EventCashierProductChange(true));
        }
    }

}
