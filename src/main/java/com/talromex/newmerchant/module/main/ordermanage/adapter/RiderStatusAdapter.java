/*
 * Draws delivery status records as a vertical timeline. Each row shows a status caption, a
 * creation time and a dot that is blue only on the first row. Connector lines above and below the
 * dot are hidden at the ends of the list.
 */
package com.talromex.newmerchant.module.main.ordermanage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;

import java.util.List;

public class RiderStatusAdapter extends BaseQuickAdapter<OrderDeliveryDTO, BaseViewHolder> {

    private Activity activity;
    /**
     * Holds the same list object passed to the superclass, so its size follows the adapter's data
     * only while that list stays the one in use.
     */
    List<OrderDeliveryDTO> listData;

    public RiderStatusAdapter(Activity activity, List<OrderDeliveryDTO> list) {
        super(R.layout.item_rider_status, list);
        this.activity = activity;
        listData = list;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliveryDTO item) {
        View line_top = helper.getView(R.id.line_top);
        View line_bottom = helper.getView(R.id.line_bottom);
        ImageView img_item_point = helper.getView(R.id.img_item_point);
        int position = helper.getLayoutPosition();
        // With one item or none, both lines are hidden. For example, with three items, row 0 hides
        // its top line, row 2 hides its bottom line, and row 1 sets both lines visible.
        if(listData.size() <=1){
            line_top.setVisibility(View.INVISIBLE);
            line_bottom.setVisibility(View.INVISIBLE);

        } else if (position == 0) {
            line_top.setVisibility(View.INVISIBLE);

        } else if (position == listData.size() - 1) {
            line_bottom.setVisibility(View.INVISIBLE);

        } else {
            line_top.setVisibility(View.VISIBLE);

            line_bottom.setVisibility(View.VISIBLE);
        }
        // A missing status or caption writes an empty string rather than skipping the call, so a
        // recycled row does not show the previous row's text.
        if(item.getStatus() == null ||item.getStatus().getCaption() == null){
            helper.setText(R.id.txt_status,  "");
        }else{
            helper.setText(R.id.txt_status, item.getStatus().getCaption());
        }
        helper.setText(R.id.txt_date, item.getCreateTime() == null ? "" : item.getCreateTime());
        if (position == 0) {
            img_item_point.setImageResource(R.mipmap.icon_item_point_blue);
        } else {
            img_item_point.setImageResource(R.mipmap.icon_item_point_gray);
        }
    }
}
