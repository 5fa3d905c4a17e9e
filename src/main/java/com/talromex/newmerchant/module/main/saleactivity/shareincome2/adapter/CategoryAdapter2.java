/*
 * Shows category names and highlights the row at the stored selected position with a visible icon,
 * theme-colored 15sp bold text and a white background. Every other row gets gray 14sp regular text
 * on the activity background. setPosition stores the selection and redraws every row.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;

import java.util.List;

public class CategoryAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setPosition is called. Until then no row matches, so no row is highlighted.
     */
    private Integer mPosition;

    public CategoryAdapter2(final Context context, final List<String> data) {
        super(R.layout.category_item, data);
        this.mContext = context;
    }

    public void setPosition(Integer position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final Integer position = helper.getAdapterPosition();
        final TextView textView = (TextView) helper.getView(R.id.category_name);

        final TextPaint tp = textView.getPaint();
        // Both branches set the icon, colors, size and boldness, because a recycled row keeps the
        // styling from its previous binding.
        if (position.equals(mPosition)) {
            helper.setVisible(R.id.category_img, true);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color.theme_color));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R.color.white));
            textView.setTextSize(15);
            tp.setFakeBoldText(true);
        } else {
            helper.setVisible(R.id.category_img, false);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color.gray_deep));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R.color.activity_bk));
            textView.setTextSize(14);
            tp.setFakeBoldText(false);
        }
        // A null category name shows as empty text.
        helper.setText(R.id.category_name,item == null ? "" : item);
    }

}
