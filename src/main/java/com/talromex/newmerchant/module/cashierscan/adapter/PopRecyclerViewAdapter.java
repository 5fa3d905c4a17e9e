/*
 * Binds each cart product to one row of a pop-up list, showing its name, quantity, optional member
 * price and subtotal. The plus and minus buttons change the product's quantity in place. After
 * each change the adapter redraws every row and calls the listener. When minus is pressed at a
 * quantity of one or less, the adapter asks the listener to remove the row rather than changing
 * anything itself. The member price row depends on the application-wide
 * NewMerchantApplication.memberVipDTO, which the adapter reads on every bind.
 */
package com.talromex.newmerchant.module.cashierscan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class PopRecyclerViewAdapter extends BaseQuickAdapter<StoreProductDTO,BaseViewHolder> {

    /**
     * Called after every quantity change and on removal requests; it is used without a null check,
     * so the constructor must receive a non-null listener.
     */
    OnChangeShoppingListener mListener;

    public PopRecyclerViewAdapter(List<StoreProductDTO> data,OnChangeShoppingListener listener) {
        super(R.layout.pop_recycler_view_item,data);
        this.mListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final StoreProductDTO storeProduct) {
        TextView title = (TextView) helper.getView(R.id.title);
        final TextView total = (TextView) helper.getView(R.id.total);
        ImageView button_sub = (ImageView) helper.getView(R.id.button_sub);
        final TextView number = (TextView) helper.getView(R.id.number);
        ImageView button_add = (ImageView) helper.getView(R.id.button_add);

        LinearLayout layout_member_price = (LinearLayout)helper.getView(R.id.layout_member_price);
        TextView txt_member_price = (TextView)helper.getView(R.id.txt_member_price);
        TextView txt_member_priceLabel = (TextView)helper.getView(R.id.txt_member_priceLabel);


        // Empty text is set explicitly so a recycled row never keeps the previous product's name.
        if (!TextUtils.isEmpty(storeProduct.getName())) {
            title.setText(storeProduct.getName());
        } else {
            title.setText("");
        }
        // The same reset applies to the quantity, which may be null for a product that has not
        // been counted yet.
        if (storeProduct.getProductNum() != null) {
            number.setText(storeProduct.getProductNum().toString());
        } else {
            number.setText("");
        }

        //显示会员标签价格
        if(NewMerchantApplication.memberVipDTO!=null && NewMerchantApplication.memberVipDTO.isOpenMemberPrice() &&
                storeProduct.getMemberPrice()!=null){
            layout_member_price.setVisibility(View.VISIBLE);
            txt_member_price.setText(BigDecimalUtils.forMate(storeProduct.getMemberPrice()).toString());
            txt_member_priceLabel.setText(NewMerchantApplication.memberVipDTO.getPriceLabel()==null?"":NewMerchantApplication.memberVipDTO.getPriceLabel());
        }else {
            // The member price row is hidden unless member config exists, member pricing is open
            // and the product has a member price, so recycled rows don't show stale prices.
            layout_member_price.setVisibility(View.GONE);
        }



        // Subtotal needs both quantity and sell price; if either is null the view is cleared.
        if (storeProduct.getProductNum() != null && storeProduct.getSellPrice() != null) {
            total.setText(showTotal(storeProduct));
        } else {
            total.setText("");
        }
        // The position is captured at bind time for itemRemove; because every change calls
        // notifyDataSetChanged, rows are rebound and the captured value is refreshed.
        final int position=helper.getPosition();
        button_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only quantities above one are decremented, so the count never drops below one
                // here; at one or less, or with no quantity, the row is handed to itemRemove instead.
                if(storeProduct.getProductNum() != null && storeProduct.getProductNum().compareTo(BigDecimal.ONE)==1){
                    // For example, a quantity of 3 becomes 2, and with a sell price of 5 the
                    // subtotal shown becomes the formatted value of 10.
                    BigDecimal subtract = storeProduct.getProductNum().subtract(new BigDecimal(1));
                    storeProduct.setProductNum(subtract);
                    total.setText(showTotal(storeProduct));
                    // The full redraw happens before numChange, so the list already shows the new
                    // quantity when the listener recomputes cart totals.
                    notifyDataSetChanged();
                    mListener.numChange();
                }else {
                    mListener.itemRemove(position);
                }

            }
        });
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null quantity counts as zero, so the first press sets it to 1.
                BigDecimal current = storeProduct.getProductNum() == null ? BigDecimal.ZERO : storeProduct.getProductNum();
                BigDecimal add = current.add(new BigDecimal(1));
                storeProduct.setProductNum(add);
                total.setText(showTotal(storeProduct));
                notifyDataSetChanged();
                mListener.numChange();
            }
        });
    }

    /**
     * 显示购物车每个商品的小计
     * @param mealItem
     * @return
     */
    private String showTotal(StoreProductDTO mealItem) {
        // The click handlers call this directly, so it repeats convert's null check; for example,
        // a quantity of 2 at a price of 3.5 gives a product of 7.0 before formatting.
        if (mealItem.getProductNum() == null || mealItem.getSellPrice() == null) {
            return "";
        }
        BigDecimal total = mealItem.getProductNum().multiply(mealItem.getSellPrice());
        return BigDecimalUtils.forMate(total).toString();
    }

    /**
     * 修改购物车监听接口
     */
    public interface OnChangeShoppingListener {
        //点击增加、减少按钮时回调此方法
        void numChange();
        /**
         * Receives the bound position; the adapter does not remove the item itself, so the
         * listener must update the data and the list.
         */
        void itemRemove(int position);
    }

}
