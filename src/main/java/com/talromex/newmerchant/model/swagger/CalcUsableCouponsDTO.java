/*
 * Gson-mapped request body that asks which coupons fit an order, along with the member id. The
 * order is given either inline, as an InsertOrderDTO in one of the mealOrder, order or grabOrder
 * slots, or by the id of an existing order. Every field starts null and every setter accepts any
 * value. Nothing here checks that only one order source is filled, so that choice is left to
 * whoever builds or reads the request.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 根据订单计算可使用的券请求数据
 * 商城订单(order)、餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一，如果订单已经存在，建议传orderId
 */
@ApiModel(description = "根据订单计算可使用的券请求数据, 商城订单(order)、餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一，如果订单已经存在，建议传orderI")
public class CalcUsableCouponsDTO implements Serializable {

    /**
     * Each SerializedName value equals its field name, so the JSON keys stay fixed even if Gson is
     * given a field-naming policy.
     */
    @SerializedName("mealOrder")
    private InsertOrderDTO mealOrder = null;

    @SerializedName("order")
    private InsertOrderDTO order = null;

    /**
     * Third inline order slot, of the same type as order and mealOrder. Its getter has no
     * ApiModelProperty, so the generated model shows no description for it.
     */
    @SerializedName("grabOrder")
    private InsertOrderDTO grabOrder = null;

    @SerializedName("orderId")
    private String orderId = null;

    @SerializedName("memberId")
    private String memberId = null;

    /**
     * 商城订单，该值与餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一。如果订单已经存在，建议传orderId。
     *
     * @return mealOrder
     **/
    @ApiModelProperty(value = "商城订单，该值与餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一。如果订单已经存在，建议传orderId。")
    public InsertOrderDTO getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(InsertOrderDTO mealOrder) {
        this.mealOrder = mealOrder;
    }

    /**
     * 商城订单，该值与餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一。如果订单已经存在，建议传orderId。
     *
     * @return order
     **/
    @ApiModelProperty(value = "商城订单，该值与餐饮订单(mealOrder)和订单ID(orderId)三个字段三选一。如果订单已经存在，建议传orderId。")
    public InsertOrderDTO getOrder() {
        return order;
    }

    public void setOrder(InsertOrderDTO order) {
        this.order = order;
    }

    public InsertOrderDTO getGrabOrder() {
        return grabOrder;
    }

    public void setGrabOrder(InsertOrderDTO grabOrder) {
        this.grabOrder = grabOrder;
    }

    /**
     * 商城或餐饮的订单ID，该值与商城订单(order)和餐饮订单(mealOrder)三个字段三选一
     *
     * @return orderId
     **/
    @ApiModelProperty(value = "商城或餐饮的订单ID，该值与商城订单(order)和餐饮订单(mealOrder)三个字段三选一")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 会员Id
     *
     * @return memberId
     **/
    @ApiModelProperty(value = "会员Id")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
