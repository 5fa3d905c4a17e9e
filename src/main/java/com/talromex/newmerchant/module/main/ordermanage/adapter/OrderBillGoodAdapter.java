/*
 * Binds each product line of an order to name, quantity and price text. Each missing value gets
 * its own fallback: the no_code_product string for the name, "x 0" for the quantity and "￥0.00"
 * for the price.
 */
package com.talromex.newmerchant.module.main.ordermanage.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.OrderProductDetailsDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class OrderBillGoodAdapter extends BaseQuickAdapter<OrderProductDetailsDTO, BaseViewHolder> {

    private Activity activity;

    public OrderBillGoodAdapter(Activity activity, List<OrderProductDetailsDTO> list) {
        super(R.layout.item_order_bill_good, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductDetailsDTO item) {
        TextView good_name = helper.getView(R.id.good_name);
        TextView number = helper.getView(R.id.number);
        TextView price = helper.getView(R.id.price);
        // Any name that TextUtil.isValid rejects gets the no_code_product text, not only a null
        // name.
        if (TextUtil.isValid(item.getName())) {
            good_name.setText(item.getName());
        } else {
            good_name.setText(activity.getString(R.string.no_code_product));
        }
        if (item.getProductNum() != null) {
            // A non-null quantity goes through BigDecimalUtils.forMate and is shown after a fixed
            // "x " prefix.
            number.setText("x " + BigDecimalUtils.forMate(item.getProductNum()).toString());
        } else {
            number.setText("x 0");
        }
        if (item.getPrice() != null) {
            price.setText("￥" + BigDecimalUtils.forMate(item.getPrice()).toString());
        } else {
            // The fallback price has two fixed decimals, while a present price is shown in
            // whatever form forMate returns.
            price.setText("￥0.00");
        }
    }
}
