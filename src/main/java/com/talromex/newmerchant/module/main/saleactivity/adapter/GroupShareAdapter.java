/*
 * Binds team-buying entries to list rows. Each row shows an image at a screen-derived size, the
 * member count, the name and description, and a price split into integer and decimal parts. It
 * also shows a struck-through original price and an optional income amount. The leader price is
 * preferred over the member price, both for display and for the income calculation. Taps on the
 * group button are forwarded to GroupShareClickListener.
 */
package com.talromex.newmerchant.module.main.saleactivity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public class GroupShareAdapter extends BaseQuickAdapter<TeamBuyingDTO, BaseViewHolder>  {


    /**
     * Must be set before the group button is tapped, because the click handler calls it without a
     * null check.
     */
    private GroupShareClickListener groupShareClickListener;

    public interface GroupShareClickListener{
        public void groupShareClick(TeamBuyingDTO teamBuyingDTO);
    }

    public void setGroupShareClickListener(
            GroupShareClickListener groupShareClickListener) {
        this.groupShareClickListener = groupShareClickListener;
    }

    public GroupShareAdapter(Context context, List<TeamBuyingDTO> data){
        super(R.layout.second_kill_group_share_item,data);
        // Same sizing as the advance-sell rows: the screen width minus 20dp, with the height at
        // 275/690 of the width. For example, a width of 1040px gives a height of 414px.
        width = DensityUtil.getScreenW(context)-DensityUtil.dpToPx(context,20);
        height = width * 275/690;
    }

    int width;
    int height;

    @Override
    protected void convert(BaseViewHolder helper, final TeamBuyingDTO item) {
        ImageView imageView=(ImageView) helper.getView(R.id.image_view);
        WeakReference<ImageView> imageViewWeakReference=new WeakReference<>(imageView);
        if(TextUtil.isValid(item.getPicture())){
            Glide.with(mContext)
                    .load(item.getPicture())
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder_xf_rectangle)
                    .error(R.mipmap.placeholder_xf_rectangle)
                    .skipMemoryCache(true)
                    .override(width,height)
                    .into(imageViewWeakReference.get());
        }
        else {
            // Without a picture, the placeholder is set as the background and also loaded through
            // Glide. That Glide load replaces any earlier request still targeting this recycled
            // view.
            imageViewWeakReference.get().setBackgroundResource(R.mipmap.placeholder_xf_rectangle);
            Glide.with(mContext)
                    .load(R.mipmap.placeholder_xf_rectangle)
                    .into(imageViewWeakReference.get());
        }

        TextView number = helper.getView(R.id.number);
        if(item.getTeamMemberCount() != null) {
            // The member count is passed to the group_number format string as an int.
            number.setText(String.format(mContext.getString(R.string.group_number),item.getTeamMemberCount().intValue()));
        } else {
            number.setText("");
        }

        TextView group_name = helper.getView(R.id.group_name);
        if(TextUtil.isValid(item.getName())) {
            group_name.setText(item.getName());
        } else {
            group_name.setText("");
        }

        TextView product_name = helper.getView(R.id.product_name);
        if(TextUtil.isValid(item.getDescription())) {
            product_name.setText(item.getDescription());
        } else {
            product_name.setText("");
        }

        // When both prices are missing, showPrice stays null. The price texts are then left as a
        // recycled row last set them, and the income area is hidden.
        BigDecimal showPrice = null;
        TextView price_int = helper.getView(R.id.price_int);
        TextView price_float = helper.getView(R.id.price_float);
        //优先显示团长价
        if(item.getTeamLeaderPrice() != null) {
            showPrice = item.getTeamLeaderPrice();
            BigDecimal price = BigDecimalUtils.forMate(item.getTeamLeaderPrice());
            // This relies on the formatted text containing a decimal point: 12.50 splits into "12"
            // and "50", and the decimal text is shown as ".50".
            String[] priceArray = price.toString().split("\\.");
            price_int.setText(priceArray[0]);
            price_float.setText("." + priceArray[1]);
        } else if (item.getTeamMemberPrice() != null){
            showPrice = item.getTeamMemberPrice();
            String[] priceArray = BigDecimalUtils.forMate(item.getTeamMemberPrice()).toString().split("\\.");
            price_int.setText(priceArray[0]);
            price_float.setText("." + priceArray[1]);
        }

        TextView old_price = helper.getView(R.id.old_price);
        // setFlags replaces every paint flag with strike-through, so anti-aliasing, which it
        // cleared, is switched back on by the next line.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.getPaint().setAntiAlias(true);//抗锯齿
        if(item.getOriginalPrice() != null) {
            // The original price is printed using the value's own toString, not forMate, so its
            // scale comes from the value itself.
            old_price.setText("￥" + item.getOriginalPrice());
            old_price.setVisibility(View.VISIBLE);
        } else {
            old_price.setText("￥0.00");
            // INVISIBLE hides the text but keeps its space in the layout.
            old_price.setVisibility(View.INVISIBLE);
        }

        LinearLayout layout_in_come_price = helper.getView(R.id.layout_in_come_price);
        TextView in_come_price = helper.getView(R.id.in_come_price);
        // Income is the back-cash rate times the shown price, only for a rate above zero. For
        // example, a leader price of 99.00 at a rate of 0.1 gives 9.900 before forMate formats it.
        if (item.getBackCashRate() != null && item.getBackCashRate().compareTo(BigDecimal.ZERO) == 1 && showPrice != null){
            layout_in_come_price.setVisibility(View.VISIBLE);

            BigDecimal total = item.getBackCashRate().multiply(showPrice);
            in_come_price.setText(BigDecimalUtils.forMate(total).toString());
        } else {
            layout_in_come_price.setVisibility(View.GONE);
        }

        TextView btn_goto_spell_group = helper.getView(R.id.btn_goto_spell_group);
        btn_goto_spell_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item bound on this pass; each rebind replaces the listener.
                groupShareClickListener.groupShareClick(item);
            }
        });

    }
}
