/*
 * Request body that assigns a guide (store clerk) to an order. The caller fills orderId, guideId
 * and guideName through the setters, and Gson writes each one under the JSON key named in its
 * @SerializedName.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 订单导购指派请求
 */
@ApiModel(description = "订单导购指派请求")
public class InsertOrderGuideDTO {

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("guideId")
    private String guideId = null;

    @SerializedName("guideName")
    private String guideName = null;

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
     * 导购(店员)用户ID
     * @return guideId
     **/
    @ApiModelProperty(value = "导购(店员)用户ID")
    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    /**
     * 导购姓名
     * @return guideName
     **/
    @ApiModelProperty(value = "导购姓名")
    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }
}
