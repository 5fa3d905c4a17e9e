/*
 * Draws each UsableCouponDTO on the coupon-picking screen as an item_select_coupon row. The
 * coupon's function picks between the discount layout and the cash layout, and then the shared
 * parts are filled: activity name, validity start and end, and a background that reflects the
 * coupon's select flag. The activity changes that flag and calls notifyDataSetChanged, so the
 * background is the only visible sign of selection. Rows whose coupon or function is null get
 * nothing set.
 */
package com.talromex.newmerchant.module.createorder.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class OrderSelectCouponAdapter extends BaseQuickAdapter<UsableCouponDTO, BaseViewHolder> {


    public OrderSelectCouponAdapter(List<UsableCouponDTO> data) {
        super(R.layout.item_select_coupon, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UsableCouponDTO item) {
        if(item.getCoupon()!=null&& item.getCoupon().getFunction()!=null){
            switch (item.getCoupon().getFunction()){
                // Discount rate is multiplied by 10 before formatting with argument 1, e.g. 0.85
                // becomes 8.50 before forMate; a null rate shows "0". The label reads "discount
                // coupon".
                case DISCOUNT:
                    helper.getView(R.id.layout_cash_coupon).setVisibility(View.GONE);
                    helper.getView(R.id.layout_discount_coupon).setVisibility(View.VISIBLE);
                    if (item.getCoupon().getRate() != null) {
                        helper.setText(R.id.txt_discount_rate, BigDecimalUtils.forMate(item.getCoupon().getRate().multiply(new BigDecimal(10)),1).toString());
                    } else {
                        helper.setText(R.id.txt_discount_rate, "0");
                    }
                    helper.setText(R.id.txt_couponFunction,"折扣券");
                    break;
                // Every other function, CASH included, uses the cash layout with face value and
                // minimum spend through forMateInt, showing "0" when either is null. The label
                // reads "spend-threshold reduction coupon".
                default:
                    helper.getView(R.id.layout_cash_coupon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layout_discount_coupon).setVisibility(View.GONE);
                    helper.setText(R.id.txt_faceValue, item.getCoupon().getFaceValue() == null ? "0" : "" + BigDecimalUtils.forMateInt(item.getCoupon().getFaceValue()).toString());
                    helper.setText(R.id.txt_useAmountLimit, item.getCoupon().getUseAmountLimit() == null ? "0" : "" + BigDecimalUtils.forMateInt(item.getCoupon().getUseAmountLimit()).toString());
                    helper.setText(R.id.txt_couponFunction,"满减券");
                    break;
            }

            helper.setText(R.id.txt_couponActivityName, item.getCoupon().getCouponActivityName() == null ? "" : item.getCoupon().getCouponActivityName());
            if (item.getCoupon().getBytimeStart() != null) {


                // Start and end times use the pattern yyyy-MM-dd HH:mm, and either one is left
                // empty when it is missing.
                helper.setText(R.id.txt_bytimeStart, DateUtil.fomatforDate(item.getCoupon().getBytimeStart(), "yyyy-MM-dd HH:mm"));
            } else {
                helper.setText(R.id.txt_bytimeStart, "");
            }

            if (item.getCoupon().getBytimeEnd() != null) {
                helper.setText(R.id.txt_bytimeEnd, DateUtil.fomatforDate(item.getCoupon().getBytimeEnd(), "yyyy-MM-dd HH:mm"));
            } else {
                helper.setText(R.id.txt_bytimeEnd, "");
            }
            RelativeLayout layout_coupon = (RelativeLayout) helper.getView(R.id.layout_coupon);
            // Setting a background on both branches means a row always shows its coupon's current
            // flag after notifyDataSetChanged.
            if (item.getCoupon().isSelect()) {
                layout_coupon.setBackgroundResource(R.mipmap.img_order_coupon_selected);
            } else {
                layout_coupon.setBackgroundResource(R.mipmap.img_order_coupon_default);
            }
        }
    }
}
