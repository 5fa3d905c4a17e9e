/*
 * Serializable pairing of one PayMethodType with a money amount, set together in the constructor
 * and replaceable later through setters.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HomeCashierPayAmount implements Serializable {

    private PayMethodType payMethodType;  //支付类型
    /**
     * BigDecimal keeps decimal amounts exact; the constructor stores null without checking.
     */
    private BigDecimal amount;      //金额

    public HomeCashierPayAmount(PayMethodType payMethodType, BigDecimal amount) {
        this.payMethodType = payMethodType;
        this.amount = amount;
    }

    public PayMethodType getPayMethodType() {
        return payMethodType;
    }

    public void setPayMethodType(PayMethodType payMethodType) {
        this.payMethodType = payMethodType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
