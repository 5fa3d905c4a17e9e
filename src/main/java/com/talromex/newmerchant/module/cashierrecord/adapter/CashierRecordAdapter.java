/*
 * Binds one payment record to each item_pay_record row: the pay time, the amount after a fixed
 * prefix, and an icon and label chosen from the record's pay-method code. The code is tested
 * against the WX list, then the ALI list, then the two literal codes. Any other code gets a
 * placeholder icon.
 */
package com.talromex.newmerchant.module.cashierrecord.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.swagger.UnifiedPayHistoryDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;
import java.util.List;

public class CashierRecordAdapter extends BaseQuickAdapter<UnifiedPayHistoryDTO, BaseViewHolder> {

    private Activity activity;

    public CashierRecordAdapter(Activity activity, List<UnifiedPayHistoryDTO> datas) {
        super(R.layout.item_pay_record, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifiedPayHistoryDTO item) {

        // A null pay time shows empty text.
        helper.setText(R.id.img_pay_time,item.getPayTime() == null ? "" : item.getPayTime());
        // A null total shows a fixed zero string; any other amount is formatted by
        // BigDecimalUtils.forMate and placed after the same prefix.
        helper.setText(R.id.img_pay_amount,item.getPaymentTotal() == null ? "+\uffe50.00" : "+\uffe5"+ BigDecimalUtils.forMate(item.getPaymentTotal()));
        RoundedImageView img_pay_method_icon = helper.getView(R.id.img_pay_method_icon);
        // With a null pay method, neither the icon nor the label is set, so the row keeps whatever
        // its recycled view last showed.
        if (item.getPayMethod() != null){
            // The WX list is checked first, so a code found in both lists gets the WX icon and
            // label.
            if (Arrays.asList(Constant.PAY_METHOD_TYPE_WX).contains(item.getPayMethod())){
                img_pay_method_icon.setImageResource(R.mipmap.icon_pay_method_wx);
                helper.setText(R.id.img_pay_method_name,"\u5fae\u4fe1\u6536\u6b3e");
            } else if (Arrays.asList(Constant.PAY_METHOD_TYPE_ALI).contains(item.getPayMethod())){
                img_pay_method_icon.setImageResource(R.mipmap.icon_pay_method_ali);
                helper.setText(R.id.img_pay_method_name,"\u652f\u4ed8\u5b9d\u6536\u6b3e");
            } else  if ("CARDPAY".equals(item.getPayMethod())) {
                img_pay_method_icon.setImageResource(R.mipmap.icon_pay_method_card);
                helper.setText(R.id.img_pay_method_name,"\u50a8\u503c\u652f\u4ed8");
            } else if ("CASHPAY".equals(item.getPayMethod())){
                img_pay_method_icon.setImageResource(R.mipmap.icon_pay_method_cash);
                helper.setText(R.id.img_pay_method_name,"\u73b0\u91d1\u652f\u4ed8");
            } else {
                img_pay_method_icon.setImageResource(R.mipmap.placeholder_xf_square);
                helper.setText(R.id.img_pay_method_name,"\u5176\u4ed6");
            }
        }
    }

}
