/*
 * Binds each flash-sale product record to one list row, showing its image, name, description,
 * current and struck-through original price, remaining stock with a progress bar, share cashback,
 * and a share button. While binding, the row writes a canShare flag back onto the item: stock
 * decides it first, then the activity status given at construction can force it off. The button's
 * click handler reads that flag and forwards the item to the share listener, so the listener must
 * be set before a shareable row is tapped.
 */
package com.talromex.newmerchant.module.main.saleactivity.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.service.SecondKillProductShareListener;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class SecondKillProductAdapter extends BaseQuickAdapter<GrabActivityProductDTO, BaseViewHolder> {
    Activity mActivity;

    private SecondKillProductShareListener secondKillProductShareListener;
    /**
     * Status of the whole activity, fixed at construction and applied to every row during binding.
     */
    GrabActivityDTO.StatusEnum mStatusEnum;

    public SecondKillProductAdapter(Activity activity, List<GrabActivityProductDTO> data, GrabActivityDTO.StatusEnum statusEnum) {
        super(R.layout.item_second_kill_product, data);
        this.mActivity = activity;
        mStatusEnum = statusEnum;
    }

    public void setSecondKillProductShareListener(SecondKillProductShareListener secondKillProductShareListener) {
        this.secondKillProductShareListener = secondKillProductShareListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GrabActivityProductDTO item) {

        if (item != null) {
            ImageView goodsIcon = helper.getView(R.id.image_view);
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .asBitmap()
                    .placeholder(R.mipmap.placeholder_xf_square)
                    .error(R.mipmap.placeholder_xf_square)
                    .into(goodsIcon);
            helper.setText(R.id.goods_name, item.getProductName() == null ? "无" : item.getProductName());
            helper.setText(R.id.tv_description, item.getProductDescription() == null ? "无" : item.getProductDescription());

            // A null price leaves the text blank rather than showing a placeholder.
            helper.setText(R.id.price, item.getPrice() == null ? "" : "￥" + BigDecimalUtils.forMate(item.getPrice()).toString());

            TextView old_price = (TextView) helper.getView(R.id.old_price);
            TextView txt_remain_num = (TextView) helper.getView(R.id.txt_remain_num);
            // setFlags replaces every paint flag, which clears anti-aliasing, so it is switched
            // back on in the next line.
            old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            old_price.getPaint().setAntiAlias(true);//抗锯齿

            old_price.setText(item.getOriginalPrice() == null ? "" : "￥" + BigDecimalUtils.forMate(item.getOriginalPrice()).toString());

            TextView btn_snap_up = (TextView) helper.getView(R.id.btn_snap_up);
            ContentLoadingProgressBar progressBar = helper.getView(R.id.progress);

            //可用库存大于0 才需要进度条显示
            if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount() > 0) {
                txt_remain_num.setText("剩余" + item.getAvailableStockAmount() + "件");
                helper.getView(R.id.img_sold_out).setVisibility(View.GONE);
                btn_snap_up.setBackgroundResource(R.drawable.theme_round_bg);
                item.setCanShare(true);
                //总库存大于0才能加进度条哟
                if (item.getTotalStockAmount() != null && item.getTotalStockAmount() > 0) {
                    int availableAmount = item.getAvailableStockAmount();
                    int totalStockAmount = item.getTotalStockAmount();
                    // Integer division gives the remaining share of stock, for example 30 left of
                    // 120 gives 30*100/120 = 25, and 1 of 3 truncates to 33.
                    int progress = availableAmount * 100 / totalStockAmount;
                    progressBar.setProgress(progress);
                } else {
                    //如果总库存为零的情况下进度显示 100%
                    progressBar.setProgress(100);
                }

            } else {
                // A null, zero or negative available stock counts as sold out: gray button, empty
                // bar and the item not shareable.
                txt_remain_num.setText("剩余" + "0" + "件");
                helper.getView(R.id.img_sold_out).setVisibility(View.VISIBLE);
                btn_snap_up.setBackgroundResource(R.drawable.gray_round_bg);
                progressBar.setProgress(0);
                item.setCanShare(false);
            }

            LinearLayout layout_share_back_cash = helper.getView(R.id.layout_share_back_cash);
            TextView txt_backCashRate = helper.getView(R.id.txt_backCashRate);
            TextView in_come_price = helper.getView(R.id.in_come_price);


            // Zero is the threshold; compareTo returning 1 means the rate must be strictly
            // positive, and a price is also required to compute earnings.
            BigDecimal backCashRate = BigDecimal.ZERO;
            /**
             * 分享返现信息
             */
            if (item.getBackCashRate() != null &&
                    item.getBackCashRate().compareTo(backCashRate) == 1 && item.getPrice() != null) {

                layout_share_back_cash.setVisibility(View.VISIBLE);
                // The rate is a fraction, so 0.15 becomes 15 before the percent sign.
                txt_backCashRate.setText(BigDecimalUtils.forMateInt(item.getBackCashRate().multiply(new BigDecimal("100"))).toString() + "%");

                // Expected earnings are rate times price, for example 0.15 × 20 = 3, shown both in
                // the cashback row and on the button.
                BigDecimal bigDecimal = item.getBackCashRate().multiply(item.getPrice());
                in_come_price.setText("预计 ￥" + BigDecimalUtils.forMate(bigDecimal).toString());
                btn_snap_up.setText("赚￥" + BigDecimalUtils.forMate(bigDecimal).toString());
            } else {

                layout_share_back_cash.setVisibility(View.GONE);
                // Without cashback the button still shows a zero earning amount.
                btn_snap_up.setText("赚￥" + "0.00");
            }



            /**
             * 判断按钮样式
             */
            if (mStatusEnum == null || mStatusEnum != GrabActivityDTO.StatusEnum.STARTED) {
                //未开始 已经结束 以及未知状态用灰色背景按钮
                btn_snap_up.setBackgroundResource(R.drawable.gray_round_bg);
                // This runs after the stock branch, so the status wins: an in-stock item in an
                // activity that is not STARTED is still gray and not shareable.
                item.setCanShare(false);

            }
            // Each bind installs a fresh listener, replacing the one left on a recycled view, and
            // the flag is read only at click time.
            btn_snap_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isCanShare()) {
                        // Only items still flagged shareable reach the listener.
                        secondKillProductShareListener.clickShare(item);
                    }

                }
            });

        }
    }

}
