/*
 * Binds product rows (image, name, optional description, original price and, when the cash-back
 * rate is positive, an income figure) and scrolls its own RecyclerView to a chosen category's
 * first row. setSelection maps an index through mTitleIntList to an adapter position, and
 * moveToPosition picks one of three scroll strategies. When the target lies below the visible
 * rows, it first jumps, then a RecyclerViewListener finishes the move on the next scroll callback
 * through the shared mShouldScroll flag. Attached rows slide in from the right, except four listed
 * view types, which are set to full span in a staggered grid instead.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter;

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

public class GoodAdapter extends RecyclerView.Adapter<GoodAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * setNewData replaces this reference, while addData and removeData edit the list in place, so
     * a caller holding the same list sees those edits.
     */
    List<StoreProductDTO> datalist;
    int width;
    int height;
    //右侧分类的标题; 点击左侧项 右侧跟着滚动
    List<Integer> mTitleIntList;
    private RecyclerView mRecyclerView;

    public GoodAdapter(Context context, List<StoreProductDTO> mCartGoodsData, List<Integer> titleIntList, RecyclerView mRecyclerView) {
        this.mContext = context;
        this.datalist = mCartGoodsData;
        this.mTitleIntList = titleIntList;
        this.mRecyclerView = mRecyclerView;
        width = height = DensityUtil.dpToPx(mContext, 80);
    }

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.share_in_come_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StoreProductDTO dataBean = datalist.get(position);
        if (dataBean != null) {
            Glide.with(mContext)
                    .load(dataBean.getImageUrl())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(holder.goodsIcon);

            holder.goodsName.setText(dataBean.getName() == null ? "" : dataBean.getName());
            if (StringUtils.isNotEmpty(dataBean.getDescription())) {
                holder.goodsDescription.setVisibility(View.VISIBLE);
                holder.goodsDescription.setText(dataBean.getDescription());
            } else {
                // INVISIBLE keeps the description's space in the layout, whereas tips and income
                // below use GONE and give up their space.
                holder.goodsDescription.setVisibility(View.INVISIBLE);
            }
            holder.sellPrice.setText(dataBean.getSellPrice() == null ? "" : "原价  " + dataBean.getSellPrice().toString());
            // compareTo returning 1 means the rate is strictly above zero. For example, rate 0.05
            // and price 200 give 10.00, which is passed through BigDecimalUtils.forMate before
            // display.
            if (dataBean.getBackCashRate() != null && dataBean.getBackCashRate().compareTo(BigDecimal.ZERO) == 1 && dataBean.getSellPrice() != null) {
                holder.tips.setVisibility(View.VISIBLE);
                holder.in_come_price.setVisibility(View.VISIBLE);
                BigDecimal total = dataBean.getBackCashRate().multiply(dataBean.getSellPrice());
                holder.in_come_price.setText(BigDecimalUtils.forMate(total).toString());
            } else {
                holder.tips.setVisibility(View.GONE);
                holder.in_come_price.setVisibility(View.GONE);
            }
        }
        // The position is read at click time with getLayoutPosition, so it reflects where the row
        // is now rather than where it was when bound.
        if (mOnClickListener != null) {
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    public void addData(int position, StoreProductDTO bean) {
        datalist.add(position, bean);
        notifyItemInserted(position);
    }

    public void setNewData(List<StoreProductDTO> list) {
        datalist = list;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        datalist.remove(position);
        notifyItemRemoved(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_sold_out;//商品是否有货
        ImageView goodsIcon;
        TextView goodsName;
        TextView goodsDescription;
        TextView sellPrice;
        TextView tips;
        TextView in_come_price;
        TextView share;
        LinearLayout goods_item_layout;

        public MyViewHolder(View view) {
            super(view);
            goods_item_layout = view.findViewById(R.id.goods_item_layout);
            goodsIcon = view.findViewById(R.id.image_view);
            img_sold_out = view.findViewById(R.id.img_sold_out);
            goodsName = view.findViewById(R.id.goods_name);
            goodsDescription = view.findViewById(R.id.tv_description);
            sellPrice = view.findViewById(R.id.price);
            tips = view.findViewById(R.id.tips);
            in_come_price = view.findViewById(R.id.in_come_price);
            share = view.findViewById(R.id.share);

        }
    }


    //**********************联动相关方法*******************//
    private boolean mShouldScroll = false;

    /**
     * Indices not below the product count are ignored; the index is then used as a key into
     * mTitleIntList.
     */
    public void setSelection(int pos) {
        if (pos < datalist.size()) {
            moveToPosition(pos);
        }
    }

    /**
     * 滚动右侧RecycleView到指定位置
     */
    private void moveToPosition(int n) {
        // Adapter positions of the first and last attached children, bounding the rows currently
        // laid out.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        int pos = mTitleIntList.get(n);
        // Each call clears the flag and replaces the scroll listener, so only the latest target n
        // is pursued.
        mShouldScroll = false;
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(n));
        // A target at or above the first visible row is brought to the top by scrollToPosition. A
        // visible target is scrolled by its child's top minus 30dp; for example, top 400px with
        // 30dp = 90px at 3x density scrolls 310px. A target below the window is only brought into
        // view, so the flag triggers one more pass that lands in the middle branch.
        if (pos <= firstItem) {
            mRecyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            // Child index pos - firstItem assumes attached children are ordered by consecutive
            // layout positions.
            int top = mRecyclerView.getChildAt(pos - firstItem).getTop() - DensityUtil.dip2px(mContext, 30);
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(pos);
            mShouldScroll = true;
        }
    }

    /**
     * 复写RecyclerView滚动监听，用于RecyclerView位移到指定位置
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private int n = 0;

        RecyclerViewListener(int n) {
            this.n = n;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before calling moveToPosition again, so the follow-up runs at
            // most once per jump.
            if (mShouldScroll) {
                mShouldScroll = false;
                moveToPosition(n);
            }
        }
    }


    /**
     * 下面开始 条目动画
     */
    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rows whose type is not one of the four listed values play the slide-in animation on
        // every attach, including when they are scrolled back into view.
        int type = holder.getItemViewType();
        // 特殊条目类型整行显示，其余条目播放进入动画
        if (type != 1365 && type != 273 && type != 819 && type != 546) {
            addAnimation(holder);
        } else {
            setFullSpan(holder);
        }
    }

    /**
     * 添加动画
     */
    public void addAnimation(MyViewHolder myViewHolder) {
        View view = myViewHolder.itemView;
        // Animates translationX from the root view's width to 0, so the row starts one full root
        // width to the right and slides into place.
        Animator animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
        startAnim(animator);
    }

    /**
     * 开始播放动画
     * 设置持续时间和插值器
     */
    public void startAnim(Animator anim) {
        // Each animation lasts 300 ms; the linear interpolator is set on the same Animator after
        // start is called.
        anim.setDuration(300).start();
        anim.setInterpolator(new LinearInterpolator());
    }


    /**
     * 整条直接显示，避免StaggeredGridLayoutManager会让item分成左右两列显示的问题
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered-grid layout params are changed; with any other layout manager this does
        // nothing.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }
}
