/*
 * Shows a list of store products as rows with an image, name, monthly sales, balance, price and a
 * sold-out marker. Taps on three per-row action buttons go to one listener, together with the
 * row's position. Callers change rows through addData, removeData and setNewData, each of which
 * notifies the adapter. setSelection looks up an adapter position in mTitleIntList and scrolls
 * that row near the top; when the row lies below the visible ones, a scroll listener and the
 * shared mShouldScroll flag finish the move in a second pass.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.util.ArrayList;

public class GoodsManageAdapter2 extends RecyclerView.Adapter<GoodsManageAdapter2.MyViewHolder> {
    private Context mContext;
    /**
     * The constructor overwrites this empty list with the caller's list reference, so addData and
     * removeData also change the caller's list; getItemCount dereferences it, so it must not be
     * null.
     */
    private ArrayList<StoreProductDTO> datalist = new ArrayList<StoreProductDTO>();
    private RecyclerView mRecyclerView;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Adapter positions of title rows, indexed by the value given to setSelection.
     */
    ArrayList<Integer> mTitleIntList;
    /**
     * Set by moveToPosition when the target is below the last visible child, then read and cleared
     * by RecyclerViewListener so positioning runs once more after the scroll.
     */
    private boolean mShouldScroll = false;

    public GoodsManageAdapter2(Context context, ArrayList<StoreProductDTO> mCartGoodsData, ArrayList<Integer> titleIntList, RecyclerView recyclerView) {
        this.mContext = context;
        this.datalist = mCartGoodsData;
        this.mTitleIntList = titleIntList;
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.category_goods_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StoreProductDTO dto = datalist.get(position);

        // A null element leaves a recycled holder showing whatever it last displayed, while the
        // click listeners below are still bound.
        if (dto != null) {
            Glide.with(this.mContext).load(dto.getImageUrl()).placeholder(R.mipmap.placeholder_xf_square).error(R.mipmap.placeholder_xf_square).into(holder.goodsIcon);
            holder.goodsName.setText(dto.getName() == null ? "" : dto.getName());

            // A null sold count is shown as 0 through the same month_sale format.
            if (dto.getSoldCount() != null) {
                holder.sale.setText(String.format(mContext.getString(R.string.month_sale), dto.getSoldCount().intValue()));
            } else {
                holder.sale.setText(String.format(mContext.getString(R.string.month_sale), 0));
            }

            if (dto.getBalance() != null) {
                holder.balance.setText(String.format(mContext.getString(R.string.balance), dto.getBalance().intValue()));
            } else {
                holder.balance.setText(String.format(mContext.getString(R.string.balance), 0));
            }

            // A non-null price is printed with its own toString, while null falls back to a fixed
            // 0.00 text.
            holder.sellPrice.setText(dto.getSellPrice() == null ? "￥ 0.00" : "￥ " + dto.getSellPrice().toString());

            // The sold-out marker shows when the balance is null or exactly zero; for example,
            // balance 3 hides it and balance 0 shows it.
            if (dto.getBalance() != null && dto.getBalance().intValue() != 0) {
                holder.sale_out.setVisibility(View.GONE);
            } else {
                holder.sale_out.setVisibility(View.VISIBLE);
            }
        }

        // Listeners and permission-based button visibility are applied only when a listener is
        // registered, so setOnItemClickLitener must come before rows are bound.
        if (mOnItemClickLitener != null) {
            holder.modify_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects inserts and removals made
                    // after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.modify_balance, pos);
                }
            });

            holder.modify_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.modify_price, pos);
                }
            });

            holder.down_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.down_product, pos);
                }
            });

            // INVISIBLE rather than GONE keeps the buttons' space, so row layout stays the same
            // whatever the permissions.
            if (Permissions.isHavePermissions("mall:store_product:update")){
                holder.modify_balance.setVisibility(View.VISIBLE);
                holder.modify_price.setVisibility(View.VISIBLE);
            }else {
                holder.modify_balance.setVisibility(View.INVISIBLE);
                holder.modify_price.setVisibility(View.INVISIBLE);
            }

            if (Permissions.isHavePermissions("mall:store_product:offline")){
                holder.down_product.setVisibility(View.VISIBLE);
            }else {
                holder.down_product.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * 添加数据
     *
     * @param position 插入位置
     * @param bean     商品
     */
    public void addData(int position, StoreProductDTO bean) {
        // The position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
        datalist.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * 替换全部数据
     *
     * @param list 新数据
     */
    public void setNewData(ArrayList<StoreProductDTO> list) {
        // Replaces the list reference and rebinds every row.
        this.datalist = list;
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     *
     * @param position 删除位置
     */
    public void removeData(int position) {
        datalist.remove(position);
        notifyItemRemoved(position);
    }


    /*
     *  RecyclerView 移动到当前位置，
     *  @param n   标题位置列表中的索引
     */
    public void setSelection(int n) {
        // Only n below the product count goes on to scroll.
        if (n < datalist.size()) {
            moveToPosition(n);
        }
    }

    //RecyclerView 移动到当前位置
    private void moveToPosition(int n) {
        // First and last adapter positions among the currently attached children.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        int top = 0;
        //然后区分情况
        int pos = mTitleIntList.get(n);
        mShouldScroll = false;
        // Each call installs a fresh listener bound to this n, replacing the one set before.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(n));
        // With visible rows 10..20: target 5 is scrolled to the top; target 14 is child 4,
        // scrolled by its top minus 30dp; target 25 is only brought into view, and the flag makes
        // the next onScrolled call repeat the move, which then takes the middle branch.
        if (pos <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            top = mRecyclerView.getChildAt(pos - firstItem).getTop() - DensityUtil.dip2px(mContext, 30f);
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(pos);
            mShouldScroll = true;//这里这个变量是用在RecyclerView滚动监听里面的
        }
    }

    //滚动结束后，若需要则再次定位
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private int n = 0;

        RecyclerViewListener(int n) {
            this.n = n;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before calling again, so one scroll event triggers at most one
            // extra pass.
            if (mShouldScroll) {
                mShouldScroll = false;
                moveToPosition(n);
                //再次调用moveToPosition方法来触发条件二
            }
        }
    }


    /**
     * Holds the views of one category_goods_item row, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goods_item_layout;
        ImageView goodsIcon;
        TextView sale_out, goodsName, sale, balance, sellPrice, modify_balance, modify_price, down_product;

        public MyViewHolder(View view) {
            super(view);
            goods_item_layout = view.findViewById(R.id.goods_item_layout);
            goodsIcon = view.findViewById(R.id.image_view);
            sale_out = view.findViewById(R.id.sale_out);
            goodsName = view.findViewById(R.id.goods_name);
            sale = view.findViewById(R.id.sale);
            balance = view.findViewById(R.id.balance);
            sellPrice = view.findViewById(R.id.sellPrice);
            modify_balance = view.findViewById(R.id.modify_balance);
            modify_price = view.findViewById(R.id.modify_price);
            down_product = view.findViewById(R.id.down_product);
        }
    }

    /**
     * Receives the button that was clicked and its row position; callers tell the actions apart by
     * the view.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
