/*
 * Binds each tracking record of an order to three text fields: the company caption, the tracking
 * number and the ship time. Each field gets an empty string when its value is null.
 */
package com.talromex.newmerchant.module.main.ordermanage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.OrderTrackingDTO;
import com.talromex.newmerchant.utils.DateUtil;

import java.util.List;

public class OrderBillTrackingAdapter extends BaseQuickAdapter<OrderTrackingDTO, BaseViewHolder> {


    public OrderBillTrackingAdapter(List<OrderTrackingDTO> list) {
        super(R.layout.item_order_bill_tracking, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingDTO item) {

        TextView txt_tracking_company = helper.getView(R.id.txt_tracking_company);
        TextView txt_tracking_number = helper.getView(R.id.txt_tracking_number);
        TextView txt_ship_time = helper.getView(R.id.txt_ship_time);

        // Only the company is null-checked; getCaption is shown exactly as it returns.
        txt_tracking_company.setText(item.getTrackingCompany() == null ? "" : item.getTrackingCompany().getCaption());
        txt_tracking_number.setText(item.getTrackingNumber() == null ? "" : item.getTrackingNumber());
        // The ship time is formatted as year-month-day with hours on a 24-hour clock (HH), minutes
        // and seconds.
        txt_ship_time.setText(item.getShipTime() == null ? "" : DateUtil.dateToString(item.getShipTime(), "yyyy-MM-dd HH:mm:ss"));

    }
}
