/*
 * One product line of an order: its name, purchased quantity and unit price.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品明细
 */
@ApiModel(description = "订单商品明细")
public class OrderProductDetailsDTO implements Serializable {

    @SerializedName("name")
    private String name = null;

    /**
     * Quantity and price are BigDecimal, so Gson keeps the decimal digits exactly as sent, for
     * example a quantity of 1.5 or a price of 0.10.
     */
    @SerializedName("productNum")
    private BigDecimal productNum = null;

    /**
     * Compare these with compareTo, not equals: BigDecimal.equals also checks scale, so 2.0 and
     * 2.00 are not equal.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * 商品名称
     * @return name
     **/
    @ApiModelProperty(value = "商品名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 购买数量
     * @return productNum
     **/
    @ApiModelProperty(value = "购买数量")
    public BigDecimal getProductNum() {
        return productNum;
    }

    public void setProductNum(BigDecimal productNum) {
        this.productNum = productNum;
    }

    /**
     * 商品单价
     * @return price
     **/
    @ApiModelProperty(value = "商品单价")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
