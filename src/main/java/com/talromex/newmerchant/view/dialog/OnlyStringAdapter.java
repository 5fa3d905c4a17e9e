/*
 * List adapter that binds each string to the txt_string view of the item_only_text row, showing
 * null entries as empty text.
 */
package com.talromex.newmerchant.view.dialog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;

import java.util.List;

public class OnlyStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnlyStringAdapter(@Nullable List<String> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String text = item == null ? "" : item;
        helper.setText(R.id.txt_string, text);

    }
}
