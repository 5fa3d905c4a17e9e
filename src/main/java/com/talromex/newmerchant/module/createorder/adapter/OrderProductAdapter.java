/*
 * Shows each StoreProductDTO of the order as an item_order_product row with name, quantity and
 * price, using fallbacks for null fields so that no row shows "null".
 */
package com.talromex.newmerchant.module.createorder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<StoreProductDTO,BaseViewHolder>{


    public OrderProductAdapter(List<StoreProductDTO> data){
        super(R.layout.item_order_product,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductDTO item) {
        helper.setText(R.id.txt_product_name,item.getName()==null?"":item.getName());
        // Quantity is "x" plus intValue, which drops any fraction; e.g. 3 shows "x3", and a null
        // count shows "x1".
        helper.setText(R.id.txt_product_num,item.getProductNum()==null?"x1":"x"+item.getProductNum().intValue());
        // The price is prefixed with the fullwidth yuan sign U+FFE5 and formatted by
        // BigDecimalUtils.forMate; a null price shows as 0.00.
        helper.setText(R.id.txt_product_price,item.getSellPrice()==null?"\uffe50.00":"\uffe5"+ BigDecimalUtils.forMate(item.getSellPrice()).toString());
    }
}
