/*
 * Holds the inputs of one cash-register payment request: the order id, amount, payment method,
 * authorization code or stored-value-card password, and an entry type. It has no logic; each
 * setter stores its argument and each getter returns it.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.newmerchant.model.PayMethodType;

import java.math.BigDecimal;

public class UnifiedCashPaySignRequest {
    // 授权码
    private String authCode;
    // 储值卡支付密码
    private String cardPayPassword;
    // 业务单据Id
    private String orderId;
    // 支付方式
    private PayMethodType payMethod;
    // 订单待支付金额
    private BigDecimal total;
    // 支付入口，默认值为：普通订单
    private String entry = "ORDER";

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCardPayPassword() {
        return cardPayPassword;
    }

    public void setCardPayPassword(String cardPayPassword) {
        this.cardPayPassword = cardPayPassword;
    }

    public String getEntry() {
        return entry;
    }

    /**
     * entry starts as "ORDER". Passing null here replaces that default with null rather than
     * restoring it.
     */
    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayMethodType getPayMethod() {
        return payMethod;
    }

    /**
     * The method is a PayMethodType, unlike the plain String used in UnifiedPayHistoryDTO.
     */
    public void setPayMethod(PayMethodType payMethod) {
        this.payMethod = payMethod;
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Stored as given; zero or negative totals are not rejected here.
     */
    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
