/*
 * Binds each StoreProductDTO row and forwards clicks on its two action buttons to one listener set
 * by the page, which tells them apart by the view passed. convert runs for every bound row,
 * including rows whose views are reused. Each time, it reapplies image, texts, click listeners and
 * permission-based visibility, so no state carries over from the previous row. A null name, stock
 * or price shows a fallback value instead of failing.
 */
package com.talromex.newmerchant.module.storageunenough.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;

import java.util.List;

/**
 * 库存不足商品列表：每行一个商品（图片、名称、库存、售价），两个按钮"修改库存"和"下架"的点击经
 * OnItemClickLitener 交给页面处理。
 */
public class StorageUnenoughAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

    /**
     * Used for Glide loads and the stock string resource.
     */
    private Context context;

    /**
     * May be null; taps on the buttons then do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public StorageUnenoughAdapter(Context context, List<StoreProductDTO> product) {
        super(R.layout.item_storage_unenough, product);
        this.context = context;
    }

    /**
     * Listeners read this field at click time, so replacing it also affects rows already bound.
     */
    public void setStorageUnenoughItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, StoreProductDTO product) {
        ImageView goodsIcon = baseViewHolder.getView(R.id.image_view);
        TextView goodsName = baseViewHolder.getView(R.id.goods_name);
        TextView balance = baseViewHolder.getView(R.id.balance);
        TextView sellPrice = baseViewHolder.getView(R.id.sellPrice);
        final TextView modify_balance = baseViewHolder.getView(R.id.modify_balance);
        final TextView down_product = baseViewHolder.getView(R.id.down_product);

        if (product != null) {
            // The same placeholder shows while loading and when the image fails.
            Glide.with(context).load(product.getImageUrl())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(goodsIcon);
            goodsName.setText(product.getName() == null ? "" : product.getName());
            // 库存按整数显示，空库存显示为 0
            balance.setText(String.format(context.getString(R.string.balance),
                    product.getBalance() == null ? 0 : product.getBalance().intValue()));
            // Price shows the value's own toString after the yen sign; a null price shows ￥ 0.00.
            sellPrice.setText(product.getSellPrice() == null ? "￥ 0.00" : "￥ " + product.getSellPrice().toString());
        }

        // 点击时再取行位置，列表增删后仍指向当前行
        modify_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The button view is passed so one callback can tell modify from take-down.
                    mOnItemClickLitener.onItemClick(modify_balance, baseViewHolder.getLayoutPosition());
                }
            }
        });
        down_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(down_product, baseViewHolder.getLayoutPosition());
                }
            }
        });

        // 没有权限时按钮 INVISIBLE，行的布局保持不变
        if (Permissions.isHavePermissions(Permissions.MALL_STORE_PRODUCT_UPDATE)) {
            modify_balance.setVisibility(View.VISIBLE);
        } else {
            modify_balance.setVisibility(View.INVISIBLE);
        }
        if (Permissions.isHavePermissions(Permissions.MALL_STORE_PRODUCT_OFFLINE)) {
            down_product.setVisibility(View.VISIBLE);
        } else {
            down_product.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * view 是被点的按钮（modify_balance 或 down_product），position 是该行在列表中的位置
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
