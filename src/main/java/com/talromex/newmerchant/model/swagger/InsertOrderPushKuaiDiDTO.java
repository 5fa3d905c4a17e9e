/*
 * Request body that pushes the courier tracking entries of a finished order, pairing one orderId
 * with a list of InsertOrderTrackingDTO entries.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 完成订单快递单推送请求
 */
@ApiModel(description = "完成订单快递单推送请求")
public class InsertOrderPushKuaiDiDTO {

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("trackings")
    private List<InsertOrderTrackingDTO> trackings = null;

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

    /**
     * 快递信息列表
     * @return trackings
     **/
    @ApiModelProperty(value = "快递信息列表")
    public List<InsertOrderTrackingDTO> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<InsertOrderTrackingDTO> trackings) {
        // Stores the caller's list itself rather than a copy, so entries added to that list
        // afterwards are still part of this request when it is serialized.
        this.trackings = trackings;
    }
}
