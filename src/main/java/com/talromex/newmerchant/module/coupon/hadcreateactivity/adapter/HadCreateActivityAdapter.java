/*
 * Renders each HadActivity as a row of had_create_activity_item. The row shows the name, or a
 * fallback text when TextUtil.isValid rejects it, and a marker view only when deliverSee is set.
 * Its status label uses gray styling for finished entries, or dark gray text with a green status
 * for ongoing ones.
 */
package com.talromex.newmerchant.module.coupon.hadcreateactivity.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.HadActivity;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class HadCreateActivityAdapter extends BaseQuickAdapter<HadActivity, BaseViewHolder> {
    /**
     * Used only as the context for resolving colors.
     */
    private Activity activity;

    public HadCreateActivityAdapter(Activity activity, List<HadActivity> data) {
        super(R.layout.had_create_activity_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HadActivity item) {
        View deliver = helper.getView(R.id.deliver);
        TextView name = helper.getView(R.id.name);
        TextView coupon_type = helper.getView(R.id.coupon_type);
        TextView coupon_number = helper.getView(R.id.coupon_number);
        TextView state = helper.getView(R.id.state);

        // Falls back to a fixed placeholder text when the name fails TextUtil.isValid.
        if (TextUtil.isValid(item.getName())) {
            name.setText(item.getName());
        } else {
            name.setText("暂无数据");
        }
        // GONE removes the marker from the layout, so the row leaves no empty space where it would
        // sit.
        if (item.isDeliverSee()) {
            deliver.setVisibility(View.VISIBLE);
        } else {
            deliver.setVisibility(View.GONE);
        }

        // Both branches set the text, background and every color. Rows are recycled, and a row
        // would otherwise keep the previous item's styling: a finished item shown after an ongoing
        // one would keep the green status.
        if (item.isFinish()) {
            state.setText("已结束");
            coupon_type.setBackgroundResource(R.drawable.coupon_finish_bg);
            coupon_type.setTextColor(ContextCompat.getColor(activity,R.color.gray));
            coupon_number.setTextColor(ContextCompat.getColor(activity,R.color.gray));
            state.setTextColor(ContextCompat.getColor(activity,R.color.gray));
        } else {
            state.setText("进行中");
            coupon_type.setBackgroundResource(R.drawable.coupon_active_bg);
            coupon_type.setTextColor(ContextCompat.getColor(activity,R.color.gray_deep));
            coupon_number.setTextColor(ContextCompat.getColor(activity,R.color.gray_deep));
            state.setTextColor(ContextCompat.getColor(activity,R.color.green));
        }
    }
}
