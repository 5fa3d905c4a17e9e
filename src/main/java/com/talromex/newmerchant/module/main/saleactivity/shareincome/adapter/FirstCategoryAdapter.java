/*
 * Renders the first-level category list, where only the row at the stored selected position is
 * highlighted and expands an inline list of its child categories. setPosition stores the selection
 * and a load-more flag, then rebinds every row. When convert binds the selected row, it builds a
 * fresh SecondCategoryAdapter over that row's children and hands it, with the flag, to the
 * registered ItemRecyclerViewClickListener. It also wires child taps to highlight the child and
 * scroll the shared GoodAdapter. The listener must be set before any selected row is bound,
 * because convert calls it directly.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FirstCategoryAdapter extends BaseQuickAdapter<ProductCategoryDTO, BaseViewHolder> {

    private Activity activity;
    private GoodAdapter goodAdapter;
    /**
     * Adapter position of the selected row; it stays null until setPosition runs, and then no row
     * matches because equals against null is false.
     */
    private Integer mPosition;
    private boolean mIsLoadMore;
    private ItemRecyclerViewClickListener itemRecyclerViewClickListener;

    public FirstCategoryAdapter(Activity activity, List<ProductCategoryDTO> data, GoodAdapter goodAdapter) {
        super(R.layout.first_category_item, data);
        this.activity = activity;
        this.goodAdapter = goodAdapter;
    }

    /**
     * Rebinding all rows, not just the old and new ones, is what makes convert collapse the
     * previous selection and expand the new one.
     */
    public void setPosition(Integer position, boolean isLoadMore) {
        mPosition = position;
        mIsLoadMore = isLoadMore;
        notifyDataSetChanged();
    }

    public void setItemRecyclerViewClickListener(ItemRecyclerViewClickListener itemRecyclerViewClickListener) {
        this.itemRecyclerViewClickListener = itemRecyclerViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCategoryDTO data) {
        // Boxing the position lets equals compare it against mPosition even while that is still
        // null.
        final Integer position = helper.getAdapterPosition();
        TextView textView = (TextView) helper.getView(R.id.category_name);
        RecyclerView second_category = (RecyclerView) helper.getView(R.id.second_category);
        TextPaint tp = textView.getPaint();
        // Recycled views keep their last styling, so both branches set the marker, colours,
        // background, size and boldness. The selected row gets 14sp fake-bold theme-coloured text
        // on white, and the others get 13sp grey text.
        if (position.equals(mPosition)) {
            helper.setVisible(R.id.category_img, true);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(activity, R.color.theme_color));
            helper.setBackgroundColor(R.id.category_img, ContextCompat.getColor(activity, R.color.theme_color));
            helper.setBackgroundColor(R.id.category_name, ContextCompat.getColor(activity, R.color.white));
            textView.setTextSize(14);
            tp.setFakeBoldText(true);
        } else {
            helper.setVisible(R.id.category_img, false);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(activity, R.color.gray_deep));
            helper.setBackgroundColor(R.id.category_name, ContextCompat.getColor(activity, R.color.activity_bk));
            textView.setTextSize(13);
            tp.setFakeBoldText(false);
        }

        helper.setText(R.id.category_name, data.getName() == null ? "" : data.getName());

        // Swapping a null child list for an empty one, in place on the DTO, means the second-level
        // adapter and the tap check below always receive a list.
        if (data.getChildren() == null)
            data.setChildren(new ArrayList<ProductCategoryDTO>());

        if (position.equals(mPosition)) {
            //第二层分类展示
            second_category.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every bind of the selected row, so
            // state from an earlier child adapter is not carried over.
            final SecondCategoryAdapter secondCategoryAdapter = new SecondCategoryAdapter(activity, data.getChildren());
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(activity);
            second_category.setLayoutManager(myLinearLayoutManager);
            second_category.setAdapter(secondCategoryAdapter);

            itemRecyclerViewClickListener.ItemRecyclerViewClick(secondCategoryAdapter, data, mIsLoadMore);

            secondCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    secondCategoryAdapter.setPosition(position);
                    // The tapped child index goes unchanged to GoodAdapter.setSelection, which
                    // looks it up in its title list; taps at or past the child count do not
                    // scroll.
                    if (data.getChildren() != null && data.getChildren().size() > position)
                        goodAdapter.setSelection(position);
                }
            });

        } else {
            second_category.setVisibility(View.GONE);
        }
    }

    /**
     * Callback receiving the freshly built child adapter, the parent category, and the flag last
     * given to setPosition.
     */
    public interface ItemRecyclerViewClickListener {
        void ItemRecyclerViewClick(SecondCategoryAdapter secondCategoryAdapter, ProductCategoryDTO data, boolean isLoadMore);
    }
}
