/*
 * Binds each reward-point detail record into one row of the item_reward_point layout. Order id,
 * payer mobile and product name show as empty text when null, the quantity gets an "x" prefix, and
 * price and reward amount are formatted through BigDecimalUtils.forMate. A two-part status badge
 * is then drawn: the left text view and the right image take a matching background colour chosen
 * by the record's status. The adapter keeps no state of its own beyond the list handed to its
 * superclass.
 */
package com.talromex.newmerchant.module.rewardpoint.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.util.List;

public class RewardPointAdapter extends BaseQuickAdapter<BackCashDetailsDTO, BaseViewHolder> {

    /**
     * BaseQuickAdapter keeps this list and calls convert once for each row it binds, inflating
     * item_reward_point for every row.
     */
    public RewardPointAdapter(List<BackCashDetailsDTO> data) {
        super(R.layout.item_reward_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackCashDetailsDTO item) {
        if (item != null) {
            helper.setText(R.id.txt_orderId, item.getOrderId() == null ? "" : item.getOrderId());
            helper.setText(R.id.txt_payOrderMemberMobile, item.getPayOrderMemberMobile() == null ? "" : item.getPayOrderMemberMobile());
            helper.setText(R.id.txt_productName, item.getProductName() == null ? "" : item.getProductName());
            // String.valueOf turns the count into text before the prefix is added, so a quantity
            // of 3 shows as "x3".
            helper.setText(R.id.txt_productNum, "x" + String.valueOf(item.getProductNum()));
            helper.setText(R.id.txt_productPrice, BigDecimalUtils.forMate(item.getProductPrice()).toString());
            helper.setText(R.id.txt_backCash, BigDecimalUtils.forMate(item.getBackCash()).toString());
        }
        // Rows are recycled, so every branch below sets the text and both backgrounds. That way no
        // badge from a previously bound row stays visible.
        TextView txt_label_left = helper.getView(R.id.txt_label_left);
        //待结算:红色;
        //未兑换:绿色;
        //兑换中:黄色;
        //已兑换:蓝色;
        //无效:灰色
        if (item.getStatus() != null) {
            // The left and right drawables of each case share one colour so the two views read as
            // a single badge. EXPIRE and CANCELED fall through to the same gray badge that the
            // default case uses.
            switch (item.getStatus()) {
                case STAYBACK:
                    txt_label_left.setText("待结算");
                    txt_label_left.setBackgroundResource(R.mipmap.label_red_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_red_right);
                    break;
                case CANBACK:
                    txt_label_left.setText("未兑换");
                    txt_label_left.setBackgroundResource(R.mipmap.label_green_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_green_right);
                    break;
                case HASAPPLY:
                    txt_label_left.setText("兑换中");
                    txt_label_left.setBackgroundResource(R.mipmap.label_yellow_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_yellow_right);
                    break;
                case HASBACK:
                    txt_label_left.setText("已兑换");
                    txt_label_left.setBackgroundResource(R.mipmap.label_blue_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_blue_right);
                    break;
                case EXPIRE:
                case CANCELED:
                    txt_label_left.setText("无效");
                    txt_label_left.setBackgroundResource(R.mipmap.label_gray_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_gray_right);
                    break;
                default:
                    txt_label_left.setText("无效");
                    txt_label_left.setBackgroundResource(R.mipmap.label_gray_left);
                    helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_gray_right);
                    break;
            }
        } else {
            // A record without a status gets the same gray badge as an unknown status.
            txt_label_left.setText("无效");
            txt_label_left.setBackgroundResource(R.mipmap.label_gray_left);
            helper.setBackgroundRes(R.id.img_label_right, R.mipmap.label_gray_right);
        }
    }
}
