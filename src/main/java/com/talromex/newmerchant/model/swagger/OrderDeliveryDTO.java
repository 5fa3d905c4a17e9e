/*
 * One entry of an order's delivery (rider) history: a delivery status and the time it was
 * recorded.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 订单配送(骑手)状态记录
 */
@ApiModel(description = "订单配送(骑手)状态记录")
public class OrderDeliveryDTO implements Serializable {

    /**
     * Gson maps the JSON string onto a DeliveryStatusEnum constant. A string that matches no
     * constant is read as null rather than failing the parse, so callers must handle a null
     * status.
     */
    @SerializedName("status")
    private DeliveryStatusEnum status = null;

    /**
     * Kept as the server's text and shown as is.
     */
    @SerializedName("createTime")
    private String createTime = null;

    /**
     * 配送状态
     * @return status
     **/
    @ApiModelProperty(value = "配送状态")
    public DeliveryStatusEnum getStatus() {
        return status;
    }

    public void setStatus(DeliveryStatusEnum status) {
        this.status = status;
    }

    /**
     * 记录时间，格式: yyyy-MM-dd HH:mm:ss
     * @return createTime
     **/
    @ApiModelProperty(value = "记录时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
