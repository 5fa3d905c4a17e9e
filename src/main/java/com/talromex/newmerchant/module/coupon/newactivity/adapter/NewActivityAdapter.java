/*
 * Binds each NewActivity to a row of new_activity_item. Name and description are shown, with a
 * fixed placeholder when TextUtil.isValid rejects them. The create button opens the new-coupon
 * screen for that row's item via IntentStart.
 */
package com.talromex.newmerchant.module.coupon.newactivity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class NewActivityAdapter extends BaseQuickAdapter<NewActivity, BaseViewHolder> {
    /**
     * Kept so a row click can start the new-coupon screen.
     */
    private Activity activity;

    public NewActivityAdapter(Activity activity, List<NewActivity> list) {
        super(R.layout.new_activity_item, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewActivity newActivity) {
        TextView name = (TextView) baseViewHolder.getView(R.id.name);
        TextView description = (TextView) baseViewHolder.getView(R.id.description);
        TextView create = (TextView) baseViewHolder.getView(R.id.create);
        // Each text view is written in both branches, so a recycled row never keeps the previous
        // item's text.
        if (TextUtil.isValid(newActivity.getName())) {
            name.setText(newActivity.getName());
        } else {
            name.setText("暂无数据");
        }
        if (TextUtil.isValid(newActivity.getDescription())) {
            description.setText(newActivity.getDescription());
        } else {
            description.setText("暂无数据");
        }
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item that was bound when this listener was set; rebinding the row
                // replaces the listener.
                IntentStart.getInstance().startNewCouponActivity(activity, newActivity);
            }
        });
    }


}
