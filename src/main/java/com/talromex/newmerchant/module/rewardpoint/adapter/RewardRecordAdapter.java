/*
 * Fills each row of item_reward_record with one reward exchange request: its creation time (empty
 * when null), its amount formatted by BigDecimalUtils.forMate, and a state line. The state line
 * takes its text and colour from resources through the stored Context. ADMISSION shows success in
 * black, REFUSED and ADMISSIONFAILED show failure in deep red, and any other state shows the
 * in-progress text in deep blue.
 */
package com.talromex.newmerchant.module.rewardpoint.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.BackCashRequisitionDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.util.List;

/**
 * 兑换酬金记录
 */
public class RewardRecordAdapter extends BaseQuickAdapter<BackCashRequisitionDTO, BaseViewHolder> {

    /**
     * Set once by the constructor and used only to resolve string and colour resources inside
     * convert.
     */
    Context mContext;

    public RewardRecordAdapter(Context mContext, List<BackCashRequisitionDTO> data) {
        super(R.layout.item_reward_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackCashRequisitionDTO item) {
        if (item != null) {
            helper.setText(R.id.txt_createTime, item.getCreateTime() == null ? "" : item.getCreateTime());
            helper.setText(R.id.txt_backCash, BigDecimalUtils.forMate(item.getBackCash()).toString());
            TextView txt_state = helper.getView(R.id.txt_state);
            // When the state is null, txt_state is not touched, so a recycled row keeps whatever
            // text and colour it showed before.
            if (item.getState() != null) {
                switch (item.getState()) {
                    case ADMISSION:
                        txt_state.setText(mContext.getString(R.string.change_success));
                        txt_state.setTextColor(mContext.getResources().getColor(R.color.black));
                        break;
                    case REFUSED:
                    case ADMISSIONFAILED:
                        txt_state.setText(mContext.getString(R.string.change_failure));
                        txt_state.setTextColor(mContext.getResources().getColor(R.color.red_deep));
                        break;
                    // Any state not named above, including ones added later to the enum, is shown
                    // as still in progress.
                    default:
                        txt_state.setText(mContext.getString(R.string.changing));
                        txt_state.setTextColor(mContext.getResources().getColor(R.color.deep_blue));
                        break;
                }
            }
        }
    }
}
