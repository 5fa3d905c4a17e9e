/*
 * Request body listing the IDs of orders to be pushed to the third party again.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 重新推送第三方的订单
 */
@ApiModel(description = "重新推送第三方的订单")
public class Sync3rdOrderIdsDTO implements Serializable {

    /**
     * setOrderIds keeps the caller's list itself, so changes made to it afterwards appear in the
     * request; null leaves the field unset.
     */
    @SerializedName("orderIds")
    private List<String> orderIds = null;

    /**
     * 订单ID列表
     * @return orderIds
     **/
    @ApiModelProperty(value = "订单ID列表")
    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
