/*
 * Binds each StoreProductDTO in a list of taken-down products to one had_down_goods_item row,
 * filling image, name, monthly sales, stock and price, and showing a sold-out marker when stock is
 * null or zero. The host registers one OnItemClickLitener through setHadDownGoodsItemClickLitener.
 * convert then wires the row's stock, price and re-list buttons to it, passing the tapped view and
 * the row's layout position. It also shows or hides those buttons according to the update and
 * online permission strings.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods.adapter;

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

public class HadDownGoodsAdapter extends BaseQuickAdapter<StoreProductDTO,BaseViewHolder> {


    /**
     * Null until setHadDownGoodsItemClickLitener is called; while null, convert attaches no button
     * listeners and skips the permission-based visibility step.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * The context argument is not stored; convert uses mContext from BaseQuickAdapter for Glide
     * and for string formatting.
     */
    public HadDownGoodsAdapter(Context context, List<StoreProductDTO> data) {
        super(R.layout.had_down_goods_item, data);
    }

    public void setHadDownGoodsItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreProductDTO discount) {

        final ImageView goods_icon = helper.getView(R.id.image_view);
        TextView sale_out = helper.getView(R.id.sale_out);
        TextView goods_name = helper.getView(R.id.goods_name);
        TextView sale = helper.getView(R.id.sale);
        TextView balance = helper.getView(R.id.balance);
        TextView real_price = helper.getView(R.id.sellPrice);
        final TextView modify_balance = helper.getView(R.id.modify_balance);
        final TextView modify_price = helper.getView(R.id.modify_price);
        final TextView up_product = helper.getView(R.id.up_product);
        // With a null item the text and image steps are skipped, and only the listener and
        // visibility steps below run.
        if(discount != null) {
            Glide.with(mContext)
                    .load(discount.getImageUrl())
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(goods_icon);
            goods_name.setText(discount.getName() == null ? "" : discount.getName());
            if(discount.getSoldCount() != null){
                // Counts are truncated with intValue, and a null count is formatted as 0, so the
                // sales and stock lines always show a number.
                sale.setText(String.format(mContext.getString(R.string.month_sale), discount.getSoldCount().intValue()));
            }else{
                sale.setText(String.format(mContext.getString(R.string.month_sale), 0));
            }
            if(discount.getBalance() != null){
                balance.setText(String.format(mContext.getString(R.string.balance), discount.getBalance().intValue()));
            }else{
                balance.setText(String.format(mContext.getString(R.string.balance), 0));
            }
            // The price is prefixed with the yuan sign and written with its own toString, so the
            // number of decimals follows the value; a null price shows a fixed 0.00.
            real_price.setText(discount.getSellPrice() == null ? "￥ 0.00" : "￥ "+discount.getSellPrice().toString());
            // Same rule as the stock text: a null stock is treated as zero, so the sold-out marker
            // shows for both.
            if(discount.getBalance() == null || discount.getBalance().intValue() == 0){
                sale_out.setVisibility(View.VISIBLE);
            }else{
                sale_out.setVisibility(View.GONE);
            }
        }
        if (mOnItemClickLitener != null) {
            modify_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound, so the
                    // listener receives the row's current place even if items have shifted since
                    // binding.
                    int pos = helper.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(modify_balance, pos);
                }
            });
            modify_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = helper.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(modify_price, pos);
                }
            });

            up_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = helper.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(up_product, pos);
                }
            });
            // INVISIBLE rather than GONE keeps the buttons' space, so rows look the same with or
            // without rights. Update rights govern the stock and price buttons; online rights
            // govern the re-list button.
            if(Permissions.isHavePermissions("mall:store_product:update")){
                modify_balance.setVisibility(View.VISIBLE);
                modify_price.setVisibility(View.VISIBLE);
            }else {
                modify_balance.setVisibility(View.INVISIBLE);
                modify_price.setVisibility(View.INVISIBLE);
            }
            if(Permissions.isHavePermissions("mall:store_product:online")){
                up_product.setVisibility(View.VISIBLE);
            }else {
                up_product.setVisibility(View.INVISIBLE);
            }
        }

    }
}
