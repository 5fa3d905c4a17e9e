/*
 * Renders second-level category rows, giving the row at the stored selected position the selected
 * drawable and theme-coloured name, and every other row the unselected drawable and grey name.
 * setPosition records the tapped row and rebinds all rows, so the previous highlight is cleared.
 * Until it is called, mPosition is null and no row is highlighted.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;

import java.util.List;

public class SecondCategoryAdapter extends BaseQuickAdapter<ProductCategoryDTO, BaseViewHolder> {

    private Activity activity;
    private Integer mPosition;

    public SecondCategoryAdapter(Activity activity, List<ProductCategoryDTO> data) {
        super(R.layout.second_category_item, data);
        this.activity = activity;
    }

    public void setPosition(Integer position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryDTO data) {
        // Boxed so equals can compare it with mPosition while that is still null; both branches
        // reset the drawable and colour because views are recycled.
        Integer position = helper.getAdapterPosition();
        ImageView imageView = (ImageView) helper.getView(R.id.category_img);
        if (position.equals(mPosition)) {
            imageView.setBackgroundResource(R.drawable.second_category_select);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(activity, R.color.theme_color));
        } else {
            imageView.setBackgroundResource(R.drawable.second_category_unselect);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(activity, R.color.gray_deep));
        }

        helper.setText(R.id.category_name, data.getName() == null ? "" : data.getName());
    }
}
