/*
 * Shows the category names as a side menu in which one entry, chosen through setPosition, is drawn
 * as selected: a marker image, theme colour, white background, and larger bold text. Every other
 * row uses gray text on the activity background at 14, and only the last row shows the blank
 * spacer view.
 */
package com.talromex.newmerchant.module.category.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> dataList;

    private Context mContext;

    /**
     * Boxed so null can mean no selection; no row equals null, so none is highlighted then.
     */
    private Integer mPosition;

    public ProductCategoryAdapter(Context context, List<String> list) {
        super(R.layout.category_item, list);
        this.mContext = context;
        this.dataList = list;
    }

    //设置选中的分类位置
    public void setPosition(Integer position) {
        this.mPosition = position;
        // Redraws every row, since both the old and the new selection must change.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String data) {
        Integer position = helper.getAdapterPosition();

        // Compares against the list given to the constructor.
        if (position == dataList.size() - 1) {
            helper.setVisible(R.id.blank, true);
        } else {
            helper.setVisible(R.id.blank, false);
        }

        TextView textView = helper.getView(R.id.category_name);
        TextPaint tp = textView.getPaint();

        // equals compares values, while == on two boxed Integers could fail for positions beyond
        // the small cached range.
        if (position.equals(mPosition)) {
            helper.setVisible(R.id.category_img, true);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color
                    .theme_color));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R
                    .color.white));
            // Sizes are in sp; fake bold draws bold strokes without needing a bold typeface.
            textView.setTextSize(15);
            tp.setFakeBoldText(true);
        } else {
            helper.setVisible(R.id.category_img, false);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(mContext, R.color
                    .gray_deep));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(mContext, R
                    .color.activity_bk));
            textView.setTextSize(14);
            tp.setFakeBoldText(false);
        }

        helper.setText(R.id.category_name, data == null ? "" : data);
    }
}
