/*
 * Describes one recorded payment against a business document: which entry and payment method were
 * used, the amount paid next to the order's amount due, and the flow number and time. It is a
 * Serializable bean whose Swagger annotations sit on the getters. entry and payMethod are plain
 * Strings, so the codes listed in their descriptions are not enforced.
 */
package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is a String or BigDecimal, both Serializable, so Java serialization can write the
 * whole object.
 */
public class UnifiedPayHistoryDTO implements Serializable {

    // 支付入口 ORDER：普通订单，QRORDER：线下二维码支付订单，COUPON：券订单，GIFT_CARD：礼品卡，RECHARGE：储值充值单，ADVANCE_SELL：预售订单，SCORE_ORDER：积分订单
    private String entry;

    // 支付方式 支付宝: (ALIPAY, ALIAPP_PAY,ALIPAY_BAR_PAY) ，微信: (WXPAY,WX_MINI_APP,SWIFTPASS,SWIFTPASS_WX_NATIVE_APP,WXA_ISV_PAY,WXPAY_MICRO_PAY)，储值(CARDPAY)，现金(CASHPAY)
    private String payMethod;

    // 支付ID，支付请求的唯一标识
    private String paymentId;

    // 业务单据ID
    private String orderId;

    // 门店ID
    private String storeId;

    // 支付金额
    private BigDecimal paymentTotal;

    // 订单待支付金额
    private BigDecimal orderTotal;

    // 支付流水号
    private String payFlowNo;

    // 支付时间
    private String payTime;



    /**
     * The listed codes include ORDER, the same default UnifiedCashPaySignRequest gives its entry
     * field. Because this is a String, an unlisted code is stored as is.
     */
    @ApiModelProperty(value = "支付入口 ORDER：普通订单，" +
            "QRORDER：线下二维码支付订单，" +
            "COUPON：券订单，" +
            "GIFT_CARD：礼品卡，" +
            "RECHARGE：储值充值单，" +
            "ADVANCE_SELL：预售订单，" +
            "SCORE_ORDER：积分订单")
    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    /**
     * payMethod is free text here, so converting it to or from PayMethodType is left to the
     * caller.
     */
    @ApiModelProperty(value = "支付方式 支付宝: (ALIPAY, ALIAPP_PAY,ALIPAY_BAR_PAY) ，" +
            "微信: (WXPAY,WX_MINI_APP,SWIFTPASS,SWIFTPASS_WX_NATIVE_APP,WXA_ISV_PAY,WXPAY_MICRO_PAY)，" +
            "储值(CARDPAY)，" +
            "现金(CASHPAY)")
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    @ApiModelProperty(value = "支付ID，支付请求的唯一标识")
    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    @ApiModelProperty(value = "业务单据ID")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @ApiModelProperty(value = "门店ID")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * paymentTotal is what this payment moved, while orderTotal is the order's amount due. A
     * partial payment shows, for example, 30 against 100. Nothing here computes one from the
     * other.
     */
    @ApiModelProperty(value = "支付金额")
    public BigDecimal getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(BigDecimal paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    @ApiModelProperty(value = "订单待支付金额")
    public BigDecimal getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(BigDecimal orderTotal) {
        this.orderTotal = orderTotal;
    }

    @ApiModelProperty(value = "支付流水号")
    public String getPayFlowNo() {
        return payFlowNo;
    }

    public void setPayFlowNo(String payFlowNo) {
        this.payFlowNo = payFlowNo;
    }

    /**
     * payTime is a String, so its format is whatever the producer wrote, and it is neither parsed
     * nor ordered as a time here.
     */
    @ApiModelProperty(value = "支付时间")
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
