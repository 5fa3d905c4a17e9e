/*
 * Binds one parcel record per row of item_package_record, showing pickup code, mobile, tracking
 * number and tracking-company caption, with null fields shown as empty text. A status label is
 * chosen from the parcel's status, and the host activity is kept only to resolve the string
 * resources for that label.
 */
package com.talromex.newmerchant.module.packagerecord.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.MemberParcelDTO;

import java.util.List;

public class PackageRecordAdapter extends BaseQuickAdapter<MemberParcelDTO, BaseViewHolder> {
    private Activity activity;

    public PackageRecordAdapter(Activity activity , List<MemberParcelDTO> memberParcelDTOList) {
        super(R.layout.item_package_record, memberParcelDTOList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberParcelDTO member) {
        baseViewHolder.setText(R.id.txt_takeCode, member.getTakeCode() == null ? "" : member.getTakeCode());
        baseViewHolder.setText(R.id.txt_mobile, member.getMobile() == null ? "" : member.getMobile());
        baseViewHolder.setText(R.id.txt_trackingNumber, member.getTrackingNumber() == null ? "" : member.getTrackingNumber());
        baseViewHolder.setText(R.id.txt_trackingCompany, member.getTrackingCompany() == null ? "" : member.getTrackingCompany().getCaption());

        // Only CREATE and FINISHED set txt_status, to the not-taken and already-taken strings; any
        // other status leaves the label as the row's view last held it.
        switch (member.getStatus()) {
            case CREATE:
                baseViewHolder.setText(R.id.txt_status, activity.getString(R.string.not_take));
                break;
            case FINISHED:
                baseViewHolder.setText(R.id.txt_status, activity.getString(R.string.already_take));
                break;
        }


    }

}
