/*
 * Shows product rows with image, name, optional description and original price. When the back-cash
 * rate is positive, a row also shows an income amount equal to rate × sell price. Each row's share
 * button reports the clicked row's current position. setSelection scrolls the RecyclerView to the
 * start of a section whose adapter position is listed in mTitleIntList. When the target lies below
 * the visible rows, a one-shot scroll listener runs the move a second time so the now laid-out
 * target can be aligned. Rows slide in from the right each time they are attached.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2.adapter;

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
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class GoodAdapter2 extends RecyclerView.Adapter<GoodAdapter2.MyViewHolder> {
    List<StoreProductDTO> datalist;
    /**
     * Maps a section index n to the adapter position where that section starts.
     */
    List<Integer> mTitleIntList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Set only when the target was below the visible rows. The scroll listener reads it to run
     * moveToPosition one more time.
     */
    private boolean mShouldScroll = false;
    private OnClickListener mOnClickListener;
    int height;
    int width;
    public GoodAdapter2(Context context, List<StoreProductDTO> cartGoodsData, List<Integer> titleIntList,RecyclerView recyclerView) {
        this.mContext = context;
        this.datalist = cartGoodsData;
        this.mTitleIntList = titleIntList;
        this.mRecyclerView = recyclerView;
        this.height = DensityUtil.dpToPx(mContext, 80);
        this.width = this.height;
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener{
        public void onClick(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.share_in_come_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StoreProductDTO data = datalist.get(position);
        if (data != null) {
            Glide.with(mContext)
                    .load(data.getImageUrl())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(holder.goodsIcon);
            holder.goodsName.setText(data.getName() == null ? "" : data.getName());
            if (StringUtils.isNotEmpty(data.getDescription())) {
                holder.goodsDescription.setVisibility(View.VISIBLE);
                holder.goodsDescription.setText(data.getDescription());
            } else {
                // INVISIBLE instead of GONE keeps the description's space, so rows with and
                // without a description stay the same height.
                holder.goodsDescription.setVisibility(View.INVISIBLE);
            }
            // A null sell price shows empty text instead of the labelled price.
            holder.sellPrice.setText(data.getSellPrice()==null?"":"原价  "+ data.getSellPrice().toString());

            BigDecimal total;
             // BigDecimal.compareTo returns -1, 0 or 1, so "== 1" means the rate is above zero.
             // With rate 0.1 and price 25, the formatted income is based on 2.5.
             if(data.getBackCashRate()!= null && data.getBackCashRate().compareTo(BigDecimal.ZERO)==1&& data.getSellPrice()!=null){
                 holder.tips.setVisibility(View.VISIBLE);
                 holder.in_come_price.setVisibility(View.VISIBLE);

                 total = data.getBackCashRate().multiply(data.getSellPrice());
                 holder.in_come_price.setText(BigDecimalUtils.forMate(total).toString());
             }else{
                 // Hidden when the rate is null, zero or negative, or when the price is null. Both
                 // branches set visibility because views are recycled.
                 holder.tips.setVisibility(View.GONE);
                 holder.in_come_price.setVisibility(View.GONE);
             }
        }
        // When no listener is set, the share button gets no click handler from this bind.
        if(mOnClickListener !=null){
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            // The layout position is read at click time, so rows inserted or
                            // removed after binding still report their current position.
                            int pos = holder.getLayoutPosition();
                            mOnClickListener.onClick(holder.share, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public void addData(int position, StoreProductDTO data) {
        // Modifies the list the adapter holds, which is the caller's own list object, and notifies
        // only the affected row.
        datalist.add(position, data);
        notifyItemInserted(position);
    }

    public void setNewData(List<StoreProductDTO> mCartGoodsData) {
        this.datalist = mCartGoodsData;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        datalist.remove(position);
        notifyItemRemoved(position);
    }

    public void setSelection(int pos) {
        // Only guards n against the product count. n must also be a valid index into
        // mTitleIntList, or get throws.
        if(pos < datalist.size()){
            moveToPosition(pos);
        }
    }

    /**
     * 移动到指定的位置
     */
    private void moveToPosition(int n) {
        // The first and last child views give the adapter positions currently laid out on screen.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        int pos = mTitleIntList.get(n);
        mShouldScroll = false;
        
        // setOnScrollListener replaces any earlier listener, so only the listener for the latest
        // target stays active.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(n));
        // A target at or above the first visible row is brought into view with scrollToPosition.
        if (pos <= firstItem) {//上面
            mRecyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {//中间
            // For a visible target, the child index is pos - firstItem, and the scroll leaves it
            // 30dp below the top edge. For example, with first item 10, pos 13, that child's top
            // at 400px and 30dp at 90px, the list scrolls by 310px.
            int top = mRecyclerView.getChildAt(pos - firstItem).getTop() - DensityUtil.dip2px(mContext, 30);
            mRecyclerView.scrollBy(0, top);
        } else {//下面
            mRecyclerView.scrollToPosition(pos);
            // A target below the screen is only scrolled into view here. The next onScrolled then
            // repeats the move, and the target now takes the visible-row branch and is aligned.
            mShouldScroll = true;
        }
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {

        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // The four listed view types take the full span in a staggered grid; every other type
        // slides in.
        if (type == 1365 || type == 273 || type == 819 || type == 546) {
            setFullSpan(holder);
        } else {
            addAnimation(holder);
        }
    }

    public void addAnimation(MyViewHolder myViewHolder) {
        View view = myViewHolder.itemView;
        // translationX runs from the root view's width to 0, so the row enters from the right edge
        // each time it is attached, including when scrolled back into view.
        final Animator animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
        startAnim(animator);
    }


    public void startAnim(Animator anim) {
        anim.setDuration(300).start();
        anim.setInterpolator(new LinearInterpolator());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goods_item_layout;
        ImageView goodsIcon;
        ImageView img_sold_out;
        TextView goodsName;
        TextView goodsDescription;
        TextView sellPrice;
        TextView tips;
        TextView in_come_price;
        TextView share;
        public MyViewHolder(View view) {
            super(view);
            goods_item_layout = (LinearLayout) view.findViewById(R.id.goods_item_layout);
            goodsIcon = (ImageView) view.findViewById(R.id.image_view);
            img_sold_out = (ImageView) view.findViewById(R.id.img_sold_out);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsDescription = (TextView) view.findViewById(R.id.tv_description);
            sellPrice = (TextView) view.findViewById(R.id.price);
            tips = (TextView) view.findViewById(R.id.tips);
            in_come_price = (TextView) view.findViewById(R.id.in_come_price);
            share = (TextView) view.findViewById(R.id.share);
        }
    }

    /**
     * 设置item的所占的行数，列数为充满
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only items laid out by a StaggeredGridLayoutManager are changed; other layout params are
        // left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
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
            // The flag is reset before moving, so the extra move runs once per selection and the
            // scroll it causes does not trigger another one.
            if (mShouldScroll) {
                mShouldScroll = false;
                moveToPosition(n);
            }
        }
    }
}
