/*
 * Binds chart legend rows. Each label string is shown as text and gets a color swatch chosen by
 * which payment keyword the label contains.
 */
package com.talromex.newmerchant.module.main.patrolquality.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;

import java.util.List;

/**
 * 图表图例 adapter
 */
public class LegendAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {

    public LegendAdapter(Activity activity, List<String> data) {
        super(R.layout.item_legend_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null label shows as empty text. It then fails every isNotEmpty check below and gets
        // the white swatch.
        helper.setText(R.id.txt_type_name,item == null ? "" : item) ;
        View legend_color = helper.getView(R.id.legend_color);
        // The checks run in order and the first keyword found wins, so a label containing both 现金
        // and 微信 gets the cash color. Labels with none of the four keywords get white.
        if (StringUtils.isNotEmpty(item) && item.contains("现金")){
            legend_color.setBackgroundColor(ColorTemplate.rgb("#FAA684"));
        } else if (StringUtils.isNotEmpty(item) && item.contains("储值")) {
            legend_color.setBackgroundColor(ColorTemplate.rgb("#F1C361"));
        }else if (StringUtils.isNotEmpty(item) && item.contains("支付宝")) {
            legend_color.setBackgroundColor(ColorTemplate.rgb("#1796F3"));
        }else if (StringUtils.isNotEmpty(item) && item.contains("微信")) {
            legend_color.setBackgroundColor(ColorTemplate.rgb("#04AC3D"));
        }else{
            legend_color.setBackgroundColor(ColorTemplate.rgb("#ffffff"));
        }
    }
}
