/*
 * Adapter that puts each string of its list into the bank-name text of one row built from the
 * item_select_bank_card layout.
 */
package com.talromex.newmerchant.module.bankcard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public SelectBankCardAdapter(List<String> data) {
        super(R.layout.item_select_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item leaves the row's text untouched, so a recycled row keeps the name it showed
        // before.
        if (item != null) {
            helper.setText(R.id.txt_bank_name, item == null ? "" : item);
        }
    }
}
