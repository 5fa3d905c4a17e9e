/*
 * Binds coupon activities to list rows. Each row shows the name and description, a
 * remaining-balance area for GM coupons, and a label chosen by the coupon's function. The coupon's
 * service and balance decide whether the claimable area (layout_no_receive) or the received area
 * is visible. Taps on the claimable area reach CouponShareListener without saying which coupon was
 * tapped.
 */
package com.talromex.newmerchant.module.main.saleactivity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.CouponActivityDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponActivityDTO, BaseViewHolder> {

    private Activity activity;
    /**
     * Must be set before rows are tapped, because the click handler calls it without a null check.
     */
    private CouponShareListener couponShareListener;

    public interface CouponShareListener {
        public void couponShare();
    }

    public void setCouponShareListener(
            CouponShareListener couponShareListener) {
        this.couponShareListener = couponShareListener;
    }

    public CouponCenterAdapter(Activity activity, List<CouponActivityDTO> couponActivityDTOList) {
        super(R.layout.item_coupon_receive, couponActivityDTOList);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CouponActivityDTO item) {
        LinearLayout layout_no_receive = helper.getView(R.id.layout_no_receive);
        LinearLayout layout_received = helper.getView(R.id.layout_received);
        LinearLayout number_left = helper.getView(R.id.number_left);
        ImageView number_right = helper.getView(R.id.number_right);

        // A null item changes nothing, so the recycled row keeps whatever it showed before.
        if (item != null){
            helper.setText(R.id.txt_name, item.getName() == null ? "": item.getName());
            helper.setText(R.id.txt_description, item.getDescription() == null ? "": item.getDescription());

            //非GM券不显示余量，始终可分享
            if(item.getService() != null && !item.getService().equals(CouponActivityDTO.ServiceEnum.GM)) {
                number_left.setVisibility(View.GONE);
                number_right.setVisibility(View.GONE);
                layout_no_receive.setVisibility(View.VISIBLE);
                layout_received.setVisibility(View.GONE);
            } else  {
                number_left.setVisibility(View.VISIBLE);
                number_right.setVisibility(View.VISIBLE);
                // The balance is compared after intValue(); only a positive result shows the count
                // and the claimable area, and anything else shows the received layout.
                if (item.getBalance() != null && item.getBalance().intValue() > 0) {
                    layout_no_receive.setVisibility(View.VISIBLE);
                    layout_received.setVisibility(View.GONE);
                    helper.setText(R.id.balance, item.getBalance() == null ? "" : item.getBalance().toString());
                } else {
                    layout_no_receive.setVisibility(View.GONE);
                    layout_received.setVisibility(View.VISIBLE);
                }
            }

            if (item.getFunction() != null){
                // No FREESHIP or CASH branch sets txt_discount visible, and DISCOUNT without a
                // rate leaves txt_discount as an earlier item of a recycled row set it.
                switch (item.getFunction()){
                    case FREESHIP : {
                        helper.setVisible(R.id.txt_free_ship,true);
                        helper.setVisible(R.id.txt_discount,false);
                        break;
                    }
                    case CASH : {
                        helper.setVisible(R.id.txt_free_ship,false);
                        helper.setVisible(R.id.txt_discount,false);
                        // A cash coupon shows its face value through forMateInt, or "0" when the
                        // face value is missing.
                        helper.setText(R.id.txt_face_value, item.getFaceValue() == null ? "0" : String.valueOf(BigDecimalUtils.forMateInt(item.getFaceValue())));
                        break;
                    }
                    case DISCOUNT : {
                        helper.setVisible(R.id.txt_free_ship,false);
                        if (item.getRate() != null){
                            helper.setVisible(R.id.txt_discount,true);
                            // The rate is multiplied by 10 and then formatted by forMate(…, 1),
                            // with 折 appended. For example, a rate of 0.85 becomes 8.50 before
                            // formatting.
                            String discount = BigDecimalUtils.forMate(item.getRate().multiply(new BigDecimal(10)),1).toString();
                            helper.setText(R.id.txt_discount,discount + "折");
                        }
                        break;
                    }
                }
            } else {
                // With no function set, the row is handled like a cash coupon: both labels are
                // hidden and the face value is shown.
                helper.setVisible(R.id.txt_free_ship,false);
                helper.setVisible(R.id.txt_discount,false);
                helper.setText(R.id.txt_face_value, item.getFaceValue() == null ? "0" : String.valueOf(BigDecimalUtils.forMateInt(item.getFaceValue())));
            }

            // The listener sits only on the claimable layout; when that layout is GONE, the row
            // cannot be tapped to share.
            layout_no_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponShareListener.couponShare();
                }
            });
        }

    }
}
