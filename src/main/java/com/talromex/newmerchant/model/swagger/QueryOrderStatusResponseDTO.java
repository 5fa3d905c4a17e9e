/*
 * Answers an order-status lookup with the order's id and its current status. The status field
 * reuses the enum nested in OrderDetailsDTO, so both classes report the same set of states.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 订单状态查询结果
 */
@ApiModel(description = "订单状态查询结果")
public class QueryOrderStatusResponseDTO implements Serializable {

    @SerializedName("orderId")
    private String orderId = null;

    /**
     * Null when the JSON omits "status" or when Gson cannot match its text to a constant of that
     * enum.
     */
    @SerializedName("status")
    private OrderDetailsDTO.StatusEnum status = null;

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
     * 订单状态
     * @return status
     **/
    @ApiModelProperty(value = "订单状态")
    public OrderDetailsDTO.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(OrderDetailsDTO.StatusEnum status) {
        this.status = status;
    }
}
