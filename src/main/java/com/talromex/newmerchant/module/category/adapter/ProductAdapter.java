/*
 * Shows one category's products in a RecyclerView and lets the user raise or lower each product's
 * quantity. Every change is copied into the application-wide cart list, the rows are redrawn and
 * an EventBus event is posted for the cashier screen. The adapter can also scroll its RecyclerView
 * so that the first product of a chosen category sits near the top. When the target lies below the
 * visible rows, this takes a second step: mShouldScroll and RecyclerViewListener carry the jump
 * across the scroll.
 */
package com.talromex.newmerchant.module.category.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    /**
     * The products shown; quantity taps change these objects directly, and setNewData swaps in
     * another list.
     */
    List<StoreProductDTO> datalist;
    /**
     * Maps a category index n to the adapter position of that category's first product, read in
     * moveToPosition.
     */
    List<Integer> mTitleIntList;

    int width, height;

    /**
     * Set when a jump needs a second pass once the scroll to a far position has happened.
     */
    private boolean mShouldScroll = false;

    private Context mContext;

    private RecyclerView mRecyclerView;

    public ProductAdapter(Context context, List<StoreProductDTO> mCartGoodsData,
                          List<Integer> titleIntList,
                          RecyclerView recyclerView) {
        this.mContext = context;
        this.datalist = mCartGoodsData;
        this.mTitleIntList = titleIntList;
        this.mRecyclerView = recyclerView;

        width = height = DensityUtil.dpToPx(mContext, 80);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_category_product, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (position == datalist.size() - 1) {
            holder.blank.setVisibility(View.VISIBLE);
        } else {
            holder.blank.setVisibility(View.GONE);
        }

        final StoreProductDTO data = datalist.get(position);

        if (data == null) {
            return;
        }

        //图标
        Glide.with(mContext).load(data.getImageUrl()).placeholder(R.mipmap
                .placeholder_xf_square).error(R.mipmap.placeholder_xf_square).into(holder.goodsIcon);
        //名字
        holder.goodsName.setText(data.getName() == null ? "" : data.getName());
        //价格
        holder.sellPrice.setText(data.getSellPrice() == null ? "0.00" : BigDecimalUtils.forMate
                (data.getSellPrice()).toString());

        // Member pricing is shown only when the membership config exists, member prices are
        // switched on, and this product has a member price.
        if (NewMerchantApplication.memberVipDTO != null && NewMerchantApplication
                .memberVipDTO.isOpenMemberPrice() && data.getMemberPrice() != null) {
            holder.layout_member_price.setVisibility(View.VISIBLE);
            holder.txt_member_price.setText(BigDecimalUtils.forMate(data.getMemberPrice())
                    .toString());
            holder.txt_member_priceLabel.setText(NewMerchantApplication.memberVipDTO
                    .getPriceLabel() == null ? "" : NewMerchantApplication.memberVipDTO
                    .getPriceLabel());
        } else {
            holder.layout_member_price.setVisibility(View.GONE);
        }
        //数量
        holder.number.setText(data.getProductNum() == null ? "" : data.getProductNum().toString());

        // compareTo == 1 means strictly above zero; INVISIBLE rather than GONE keeps the badge's
        // space in the row.
        if (data.getProductNum() != null && data.getProductNum().compareTo(BigDecimal.ZERO) == 1) {
            holder.layout_number.setVisibility(View.VISIBLE);
        } else {
            holder.layout_number.setVisibility(View.INVISIBLE);
        }

        holder.subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements the same object held in datalist, then syncs it into the cart.
                BigDecimal subtract = data.getProductNum().subtract(new BigDecimal(1));
                data.setProductNum(subtract);
                refresh(data);
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row adds one; a count that was never set is taken as zero.
                BigDecimal add = (data.getProductNum() == null ? BigDecimal.ZERO : data
                        .getProductNum()).add(new BigDecimal(1));
                data.setProductNum(add);
                refresh(data);
            }
        });
    }

    /**
     * Updates the cart for one product, matched by id. A count of zero removes it; any other count
     * moves it to the front. A product not already in the cart is put at the front. For cart [A,
     * B], tapping C gives [C, A, B]; raising B gives [B, A]. A null cart does nothing, not even a
     * redraw.
     */
    private void refresh(StoreProductDTO searchProduct) {
        if (NewMerchantApplication.shoppingCarProductList == null) return;
        if (!NewMerchantApplication.shoppingCarProductList.isEmpty()) {
            // The lookup walks a copy, so removing from or inserting into the real cart does not
            // shift the loop.
            List<StoreProductDTO> currentProductList = new ArrayList<>();
            currentProductList.addAll(NewMerchantApplication.shoppingCarProductList);
            for (int i = 0; i < currentProductList.size(); i++) {
                if (currentProductList.get(i).getId().equals(searchProduct.getId())) {
                    StoreProductDTO currentProduct = currentProductList.get(i);
                    currentProduct.setProductNum(searchProduct.getProductNum());
                    if (currentProduct.getProductNum().compareTo(BigDecimal.ZERO) == 0) {
                        NewMerchantApplication.shoppingCarProductList.remove(i);
                    } else {
                        NewMerchantApplication.shoppingCarProductList.remove(i);
                        NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
                    }
                    break;
                }
                // Nothing has changed in the cart yet at this point, so this fires on the last
                // index when no id matched.
                if (i == NewMerchantApplication.shoppingCarProductList.size() - 1) {
                    NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
                }
            }
        } else {
            NewMerchantApplication.shoppingCarProductList.add(0, searchProduct);
        }
        // Redraws every row so the quantity badges follow the change.
        notifyDataSetChanged();

        // 更新买单页面列表
        EventBus.getDefault().post(new EventCashierProductChange(true));
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }


    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setNewData(List<StoreProductDTO> list) {
        this.datalist = list;
        notifyDataSetChanged();
    }


    //设置选中的item在可视区域的第一项，便于定位查找
    public void setSelection(int pos) {
        if (pos < datalist.size()) {
            moveToPosition(pos);
        }
    }

    /**
     * Uses the adapter positions of the first and last attached children as the visible range. For
     * visible rows 10 to 20, a target of 15 scrolls by the top of child 5, less 30dp. A target of
     * 30 first scrolls that row into view, then the listener calls this again, and the middle case
     * applies.
     */
    private void moveToPosition(int n) {

        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView
                .getChildCount()
                - 1));

        int pos = mTitleIntList.get(n);
        // Reset so a flag left from an earlier jump cannot fire.
        mShouldScroll = false;
        // Replaces any earlier listener and carries n for the second pass.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(n));

        if (pos <= firstItem) {
            //如果跳转位置在firstItem 之前(滑出屏幕的情况)，就用scrollToPosition直接跳转
            mRecyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（可见项之间）
            //用scrollBy来滑动到指定位置
            int top = mRecyclerView.getChildAt(pos - firstItem).getTop() - DensityUtil.dip2px
                    (mContext, 30);
            mRecyclerView.scrollBy(0, top);
        } else {
            // 如果要跳转位置在lastItem 之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置，
            mRecyclerView.scrollToPosition(pos);
            // 再通过onScrolled控制再次调用moveToPosition，执行上一个判断中的方法
            mShouldScroll = true;
        }
    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        private int n = 0;

        RecyclerViewListener(int n) {
            this.n = n;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before the retry, so each jump repeats at most once unless
            // moveToPosition sets it again.
            if (mShouldScroll) {
                mShouldScroll = false;
                moveToPosition(n);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Looks up each row's views once so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;

        ImageView goodsIcon;//商品图标

        ImageView img_sold_out;

        TextView goodsName;//商品名字

        TextView sellPrice;//商品价格

        LinearLayout layout_number;
        ImageView subtract; //减号
        TextView number;    //商品数量


        LinearLayout layout_member_price;
        TextView txt_member_price;
        TextView txt_member_priceLabel;

        View blank;

        public MyViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);

            goodsIcon = (ImageView) view.findViewById(R.id.image_view);
            img_sold_out = (ImageView) view.findViewById(R.id.img_sold_out);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            sellPrice = (TextView) view.findViewById(R.id.price);

            layout_number = (LinearLayout) view.findViewById(R.id.layout_number);
            subtract = (ImageView) view.findViewById(R.id.subtract);
            number = (TextView) view.findViewById(R.id.number);


            layout_member_price = (LinearLayout) view.findViewById(R.id.layout_member_price);
            txt_member_price = (TextView) view.findViewById(R.id.txt_member_price);
            txt_member_priceLabel = (TextView) view.findViewById(R.id.txt_member_priceLabel);


            blank = view.findViewById(R.id.blank);
        }
    }

    /**
     * 添加Item进入的动画
     */
    public void addAnimation(MyViewHolder myViewHolder){

        // Slides the row in from a point one root-view width to the right, ending at its resting
        // place.
        View view = myViewHolder.itemView;

        ObjectAnimator itemAnim = ObjectAnimator.ofFloat(view, "translationX", view.getRootView()
                .getWidth(), 0);

        startAnim(itemAnim);
    }

    public void startAnim(Animator anim) {
        // Runs for 300 ms.
        anim.setDuration(300).start();
        anim.setInterpolator(new LinearInterpolator());
    }


    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only under StaggeredGridLayoutManager does the row span all columns; other layout params
        // are left alone.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager
                    .LayoutParams)
                    holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

}
