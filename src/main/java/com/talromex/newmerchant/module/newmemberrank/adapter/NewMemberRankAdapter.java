/*
 * Binds each MemberRank to a row of new_member_rank_item in a ranked list, where the row's
 * position in the adapter, not any field of the item, decides the rank shown. The first three
 * positions get a medal image and a color per place for the store name and the count. Later
 * positions hide the image and show the number in black. Missing names and counts fall back to
 * placeholder text.
 */
package com.talromex.newmerchant.module.newmemberrank.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.MemberRank;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class NewMemberRankAdapter extends BaseQuickAdapter<MemberRank, BaseViewHolder> {

    /**
     * Used only as the Context for resolving colors in convert.
     */
    private Activity activity;

    public NewMemberRankAdapter(Activity activity, List<MemberRank> list) {
        super(R.layout.new_member_rank_item, list);
        this.activity = activity;
    }


    /**
     * The rank comes from getAdapterPosition(), so the list must already be sorted by rank. For
     * example, an item at position 4 shows the text "5" in black with no image.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberRank item) {

        ImageView rank_image = baseViewHolder.getView(R.id.rank_image);          //排名图标
        TextView rank_text = baseViewHolder.getView(R.id.rank_text);            // 排名文字
        TextView store_name = baseViewHolder.getView(R.id.store_name);        // 门店名称
        TextView person_number = baseViewHolder.getView(R.id.person_number);     //人数

        if (item != null){

            // Rows are recycled, so each branch sets both visibilities and both text colors. A
            // branch that skipped one would leave the style of the row's earlier item in place.
            if (baseViewHolder.getAdapterPosition() > 2){
                rank_image.setVisibility(View.GONE);
                rank_text.setVisibility(View.VISIBLE);
                rank_text.setText("" + (baseViewHolder.getAdapterPosition() + 1) );
                store_name.setTextColor(ContextCompat.getColor(activity, R.color.black));
                person_number.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }else{
                rank_image.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);

                // Only positions 0 to 2 can reach this switch, so the three cases cover every row
                // in this branch.
                switch (baseViewHolder.getAdapterPosition()){
                    case 0:
                        rank_image.setBackgroundResource(R.mipmap.first);
                        store_name.setTextColor(ContextCompat.getColor(activity, R.color.first_color));
                        person_number.setTextColor(ContextCompat.getColor(activity, R.color.first_color));
                        break;
                    case 1:
                        rank_image.setBackgroundResource(R.mipmap.second);
                        store_name.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                        person_number.setTextColor(ContextCompat.getColor(activity, R.color.second_color));
                        break;
                    case 2:
                        rank_image.setBackgroundResource(R.mipmap.third);
                        store_name.setTextColor(ContextCompat.getColor(activity, R.color.third_color));
                        person_number.setTextColor(ContextCompat.getColor(activity, R.color.third_color));
                        break;
                }

            }

            // A name that TextUtil.isValid rejects shows the placeholder string instead of being
            // left blank or holding the previous row's name.
            if (TextUtil.isValid(item.getStoreName())){
                store_name.setText(item.getStoreName());
            }else{
                store_name.setText("暂无数据");
            }

            // A null count shows as "0人". Otherwise the number's toString is used with the suffix,
            // so 12 becomes "12人".
            if (item.getPersonNumber() != null){
                person_number.setText(item.getPersonNumber().toString() + "人");
            }else{
                person_number.setText("0人");
            }


        }


    }
}
