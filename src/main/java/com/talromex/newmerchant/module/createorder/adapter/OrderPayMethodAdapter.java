/*
 * Shows each PayMethodType as an item_order_pay_method row: its icon comes from getResource and
 * its name goes into the text view. BaseQuickAdapter manages the list passed to the constructor.
 */
package com.talromex.newmerchant.module.createorder.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.PayMethodType;

import java.util.List;

public class OrderPayMethodAdapter extends BaseQuickAdapter<PayMethodType,BaseViewHolder>{

    public OrderPayMethodAdapter(List<PayMethodType> data){
        super(R.layout.item_order_pay_method,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodType item) {
        ImageView imageView=(ImageView)helper.getView(R.id.img_pay_method_icon);
        imageView.setImageResource(item.getResource());
        helper.setText(R.id.txt_pay_method_name,item.getName());
    }
}
