/*
 * Serializable parameter bean for one payment on an order, holding the order id plus the amount
 * due and the amount actually paid.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OfflineOrderParam implements Serializable {

    private String orderId;            //订单ID
    private BigDecimal shouldPayAmount; //该笔支付，应付金额
    private BigDecimal realPayAmount;   //该笔支付，实际付款金额

    /**
     * The constructor takes the real amount before the should-pay amount, the reverse of the field
     * order; since both are BigDecimal, swapping the two arguments still compiles and silently
     * stores them in the wrong fields.
     */
    public OfflineOrderParam(String orderId, BigDecimal realPayAmount, BigDecimal shouldPayAmount) {
        this.orderId = orderId;
        this.realPayAmount = realPayAmount;
        this.shouldPayAmount = shouldPayAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getShouldPayAmount() {
        return shouldPayAmount;
    }

    public void setShouldPayAmount(BigDecimal shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }
}
