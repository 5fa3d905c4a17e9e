/*
 * Draws each deal-method option as a rounded item whose text color and background switch between
 * selected and unselected styles, based on the item's isSelect flag.
 */
package com.talromex.newmerchant.module.cashierrecord.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.DealMethodType;

import java.util.List;

public class DealMethodAdapter extends BaseQuickAdapter<DealMethodType, BaseViewHolder> {
    Context mContext;

    public DealMethodAdapter(Context mContext,List<DealMethodType> datas) {
        super(R.layout.item_deal_method, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DealMethodType item) {
        TextView txt_deal_method_name = helper.getView(R.id.txt_deal_method_name);
        // A null name shows empty text.
        txt_deal_method_name.setText(item.getName() == null ? "" : item.getName());
        LinearLayout layout_bg = helper.getView(R.id.layout_bg);
        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous item's selection style.
        if (item.isSelect()){
            txt_deal_method_name.setTextColor(mContext.getResources().getColor(R.color.white));
            layout_bg.setBackgroundResource(R.drawable.theme_round_bg);
        } else {
            txt_deal_method_name.setTextColor(mContext.getResources().getColor(R.color.black_text));
            layout_bg.setBackgroundResource(R.drawable.white_round_bg);
        }
    }
}
