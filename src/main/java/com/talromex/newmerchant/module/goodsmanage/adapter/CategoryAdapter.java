/*
 * Shows category names in a list with one selected row highlighted. setPosition stores the
 * selected index and redraws every row; convert compares each row's adapter position with it. The
 * selected row gets the indicator image, theme-coloured bold 15sp text and a white background; the
 * others get gray 14sp plain text on the activity background. A null name is shown as empty text.
 */
package com.talromex.newmerchant.module.goodsmanage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setPosition is called, and while null no row matches, so none is highlighted.
     */
    private Integer mPosition;

    public CategoryAdapter(Context mContext, List<String> datas) {
        super(R.layout.category_item, datas);
        this.mContext = mContext;
    }

    public void setPosition(Integer position) {
        mPosition = position;
        // Every row is redrawn because the previously selected row must lose its highlight too.
        notifyDataSetChanged();

    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // Compared with equals, since == on boxed Integers compares identity and can fail for
        // equal values.
        Integer position = helper.getAdapterPosition();
        TextView textView = (TextView) helper.getView(R.id.category_name);
        TextPaint tp = textView.getPaint();
        if (position.equals(mPosition)) {
            helper.setVisible(R.id.category_img, true);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color.theme_color));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R.color.white));
            // Both branches set size and boldness because row views are reused; otherwise a reused
            // view would keep the highlighted style.
            textView.setTextSize(15);
            tp.setFakeBoldText(true);
        } else {
            helper.setVisible(R.id.category_img, false);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color.gray_deep));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R.color.activity_bk));
            textView.setTextSize(14);
            tp.setFakeBoldText(false);
        }
        helper.setText(R.id.category_name, item == null ? "" : item);
    }
}
