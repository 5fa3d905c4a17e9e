/*
 * Request body for merchant delivery of an order; it holds just the order id, written under the
 * JSON key orderId.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商户配送请求
 */
@ApiModel(description = "商户配送请求")
public class MerchantDistributionDTO {

    /**
     * Stays null until setOrderId is called.
     */
    @SerializedName("orderId")
    private String orderId = null;

    /**
     * 订单ID
     * @return orderId
     **/
    @ApiModelProperty(value = "订单ID")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
