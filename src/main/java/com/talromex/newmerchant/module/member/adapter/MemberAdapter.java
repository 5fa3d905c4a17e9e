/*
 * Binds each MemberDTO in the list to an item_recycler_view_member row, showing its avatar through
 * Glide along with its nickname and mobile number.
 */
package com.talromex.newmerchant.module.member.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

/**
 * 会员列表
 */
public class MemberAdapter extends BaseQuickAdapter<MemberDTO, BaseViewHolder> {
    /**
     * Glide requests are tied to this activity, so they follow its lifecycle.
     */
    Activity mActivity;

    public MemberAdapter(Activity activity, List<MemberDTO> data) {
        super(R.layout.item_recycler_view_member, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDTO item) {
        ImageView roundedImageView = helper.getView(R.id.roundedImageView);
        // A row without a valid avatar still gets an explicit Glide load of the placeholder, which
        // replaces any image or pending load left on a recycled view. A failed avatar load falls
        // back to the same placeholder.
        if (TextUtil.isValid(item.getAvatar())) {
            Glide.with(mActivity)
                    .load(item.getAvatar())
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .placeholder(R.mipmap.placeholder_xf_square)//预加载图片
                    .error(R.mipmap.placeholder_xf_square)//错误图片
                    .into(roundedImageView);
        } else {
            Glide.with(mActivity)
                    .load(R.mipmap.placeholder_xf_square)
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .placeholder(R.mipmap.placeholder_xf_square)//预加载图片
                    .error(R.mipmap.placeholder_xf_square)//错误图片
                    .into(roundedImageView);
        }
        // A null nickname or mobile is shown as empty text.
        helper.setText(R.id.txt_member_name, item.getNickName() == null ? "" : item.getNickName());
        helper.setText(R.id.txt_member_mobile, item.getMobile() == null ? "" : item.getMobile());
    }
}
