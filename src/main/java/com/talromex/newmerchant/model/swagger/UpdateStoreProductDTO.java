/*
 * Request body that changes one product in one store, identified by storeId and productId,
 * carrying the price and stock to apply.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 修改门店商品：库存或售价。调用方总是把两者都填上，没有修改的那一项沿用商品原值。
 */
@ApiModel(description = "修改门店商品")
public class UpdateStoreProductDTO implements Serializable {

    @SerializedName("storeId")
    private String storeId = null;

    @SerializedName("productId")
    private String productId = null;

    /**
     * Both this and storeBalance go out together; to change only stock from 10 to 15 on a product
     * priced 9.90, send sellPrice 9.90 and storeBalance 15.
     */
    @SerializedName("sellPrice")
    private BigDecimal sellPrice = null;

    /**
     * Whole units as an Integer; a null here is not turned into zero by this class.
     */
    @SerializedName("storeBalance")
    private Integer storeBalance = null;

    /**
     * 门店ID
     * @return storeId
     **/
    @ApiModelProperty(value = "门店ID")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * 商品ID
     * @return productId
     **/
    @ApiModelProperty(value = "商品ID")
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 售价
     * @return sellPrice
     **/
    @ApiModelProperty(value = "售价")
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * 门店库存
     * @return storeBalance
     **/
    @ApiModelProperty(value = "门店库存")
    public Integer getStoreBalance() {
        return storeBalance;
    }

    public void setStoreBalance(Integer storeBalance) {
        this.storeBalance = storeBalance;
    }
}
