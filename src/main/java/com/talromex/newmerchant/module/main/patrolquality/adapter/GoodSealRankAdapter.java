/*
 * Renders one row of a product sales ranking list from a ProductListDTO: a rank marker, the
 * product name, the sales count and the sales amount. BaseQuickAdapter inflates
 * good_seal_rank_item and calls convert for each bound row. The rank comes from the holder's
 * adapter position, not from the item.
 */
package com.talromex.newmerchant.module.main.patrolquality.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.ProductListDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class GoodSealRankAdapter extends BaseQuickAdapter<ProductListDTO,BaseViewHolder> {

    private Activity activity;
    public GoodSealRankAdapter(Activity activity, List<ProductListDTO> datas) {
        super(R.layout.good_seal_rank_item, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListDTO item) {
        if (item != null) {


            ImageView rank_image = helper.getView(R.id.rank_image);//排名
            TextView rank_text =  helper.getView(R.id.rank_text);//排名
            TextView name = helper.getView(R.id.name);//商品
            TextView total = helper.getView(R.id.total);//销售额
            TextView number = helper.getView(R.id.number);//数量
                //设置排名
            if(helper.getAdapterPosition()>3){
                rank_image.setVisibility(View.GONE);
                rank_text.setVisibility(View.VISIBLE);
                rank_text.setText(""+helper.getAdapterPosition());
            }
            else{
                    rank_image.setVisibility(View.VISIBLE);
                    rank_text.setVisibility(View.GONE);
                        switch (helper.getAdapterPosition()){
                            case 1:
                                rank_image.setBackgroundResource(R.mipmap.first);
                                break;
                            case 2:
                                rank_image.setBackgroundResource(R.mipmap.second);
                                break;
                            case 3:
                                rank_image.setBackgroundResource(R.mipmap.third);
                                break;
                        }
            }

            if(TextUtil.isValid(item.getName())){
                name.setText(item.getName());
            }
            //销量
            if(item.getSaleCount()!=null){
                // The count goes through BigDecimalUtils.forMate and only its integer part is
                // shown. A null count prints as 销量: 0.
                number.setText("销量: "+ BigDecimalUtils.forMate(item.getSaleCount()).intValue());
            }else{
                number.setText("销量: "+0);
            }
            //销售额
            if(item.getSaleAmount()!=null&&item.getSaleAmount()!=null){
                // A non-null amount is passed through BigDecimalUtils.forMate and printed with
                // toString after the ￥ sign. A null amount falls back to the fixed text 0.00.
                total.setText("销售额: ￥"+BigDecimalUtils.forMate(item.getSaleAmount()).toString());
            }else{
                total.setText("销售额: ￥0.00");
            }
        }
    }


}
