/*
 * Binds store products to RecyclerView rows showing image, name, monthly sales, balance, price and
 * a sold-out marker. Three buttons per row report clicks through OnItemClickLitener with the row's
 * current layout position, and are shown according to the user's permissions. setSelection scrolls
 * this list to the start of a category: moveToPosition maps the category index through
 * mTitleIntList and scrolls so the target row sits near the top. The mShouldScroll flag, shared
 * with RecyclerViewListener, triggers a second pass once a target that was below the screen has
 * been scrolled into view.
 */
package com.talromex.newmerchant.module.goodsmanage.adapter;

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

public class GoodsManageAdapter extends RecyclerView.Adapter<GoodsManageAdapter.MyViewHolder> {
    /**
     * Maps a category index to the adapter position that moveToPosition scrolls to.
     */
    ArrayList<Integer> mTitleIntList;
    // 填充的数据集
    private ArrayList<StoreProductDTO> datalist = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Set when the target was below the last visible row; the scroll listener uses it once and
     * resets it.
     */
    private boolean mShouldScroll = false;  //左右联动
    private OnItemClickLitener mOnItemClickLitener;

    public GoodsManageAdapter(Context mContext, ArrayList<StoreProductDTO> mCartGoodsData, ArrayList<Integer> mTitleIntList, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        // Keeps the caller's list itself, not a copy, so addData and removeData also change the
        // caller's list.
        this.datalist = mCartGoodsData;
        this.mTitleIntList = mTitleIntList;
        this.mRecyclerView = mRecyclerView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.category_goods_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StoreProductDTO product = datalist.get(position);
        if (product != null) {
            Glide.with(mContext).load(product.getImageUrl()).placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square).into(holder.goodsIcon);
            holder.goodsName.setText(product.getName() == null ? "" : product.getName());
            if (product.getSoldCount() != null) {
                // Counts are shown through intValue(); a null count is shown as 0.
                holder.sale.setText(String.format(mContext.getString(R.string.month_sale), product.getSoldCount().intValue()));
            } else
                holder.sale.setText(String.format(mContext.getString(R.string.month_sale), 0));
            if (product.getBalance() != null) {
                holder.balance.setText(String.format(mContext.getString(R.string.balance), product.getBalance().intValue()));
            } else
                holder.balance.setText(String.format(mContext.getString(R.string.balance), 0));
            // The price is printed with its toString; a null price shows as 0.00.
            holder.sellPrice.setText(product.getSellPrice() == null ? "￥ 0.00" : "￥ " + product.getSellPrice().toString());
            // The sold-out marker shows when the balance is null or its intValue() is 0; any other
            // value, negative included, hides it.
            if (product.getBalance() != null && product.getBalance().intValue() != 0) {
                holder.sale_out.setVisibility(View.GONE);
            } else
                holder.sale_out.setVisibility(View.VISIBLE);
        }
        // Click handlers and the permission-based button visibility are applied only when a
        // listener is set, so it must be set before rows are bound.
        if (mOnItemClickLitener != null) {
            holder.modify_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it reflects where the row is
                    // now, not where it was when bound.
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
            // INVISIBLE rather than GONE keeps the buttons' space, so rows line up whether or not
            // the user has the permission.
            if (Permissions.isHavePermissions("mall:store_product:update")) {
                holder.modify_balance.setVisibility(View.VISIBLE);
                holder.modify_price.setVisibility(View.VISIBLE);
            } else {
                holder.modify_balance.setVisibility(View.INVISIBLE);
                holder.modify_price.setVisibility(View.INVISIBLE);
            }
            if (Permissions.isHavePermissions("mall:store_product:offline")) {
                holder.down_product.setVisibility(View.VISIBLE);
            } else
                holder.down_product.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * The position must be within 0..size for the insert, or the list throws
     * IndexOutOfBoundsException.
     */
    public void addData(int position, StoreProductDTO bean) {
        datalist.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * Replaces the list reference; the old list is no longer changed by addData or removeData.
     */
    public void setNewData(ArrayList<StoreProductDTO> list) {
        this.datalist = list;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        datalist.remove(position);
        notifyItemRemoved(position);
    }

    public void setSelection(int pos) {
        // The index is acted on only when it is below the number of products.
        if (pos < datalist.size()) {
            this.moveToPosition(pos);
        }
    }

    private void moveToPosition(int n) {
        // 获取第一个可见view的位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 获取最后一个可见view的位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example with rows 10 to 18 visible: a target of 4 goes through scrollToPosition; a
        // target of 13 scrolls by child 3's top minus 30dp, leaving a 30dp gap above it; a target
        // of 25 is scrolled into view at the bottom and the flag is set for a second pass.
        int pos = mTitleIntList.get(n);
        mShouldScroll = false;
        // A new listener replaces any earlier one and carries the index, so the second pass
        // targets the most recent selection.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener(n));
        if (pos <= firstItem) {
            // 滚动到目标位置
            mRecyclerView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            // 获取要置顶的项顶部离RecyclerView顶部的距离
            int top = mRecyclerView.getChildAt(pos - firstItem).getTop() - DensityUtil.dip2px(mContext, 30);
            // 最后的移动
            mRecyclerView.scrollBy(0, top);
        } else {
            // 滚动到目标位置
            mRecyclerView.scrollToPosition(pos);
            mShouldScroll = true;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private int n = 0;

        RecyclerViewListener(int n) {
            this.n = n;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before calling moveToPosition again, so the scroll that call
            // makes does not start yet another pass.
            if (mShouldScroll) {
                mShouldScroll = false;
                // 目标项已滚入屏幕，再次定位使其置顶
                moveToPosition(n);
            }
        }
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goods_item_layout;
        ImageView goodsIcon;      //商品图标
        TextView goodsName;      //商品名称
        TextView sale;      //月销
        TextView balance;      //余额
        TextView sellPrice;      //售价
        TextView modify_balance;      //修改余额
        TextView modify_price;      //修改价格
        TextView down_product, sale_out;      //下架、售罄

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
}
