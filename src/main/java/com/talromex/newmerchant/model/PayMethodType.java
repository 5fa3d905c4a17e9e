/*
 * Enumerates four payment methods, each bound to a Chinese display name, a mipmap icon resource id
 * and a lowercase identifier string, all fixed at construction and exposed only through getters.
 */
package com.talromex.newmerchant.model;

import com.talromex.newmerchant.R;

import java.io.Serializable;

/**
 * description : 支付的类型
 */
public enum PayMethodType implements Serializable {
    ALIPAY_BAR_PAY("支付宝", R.mipmap.icon_pay_method_ali, "alipay"),
    WXPAY_MICRO_PAY("微信", R.mipmap.icon_pay_method_wx, "wxpay"),
    CASHPAY("现金", R.mipmap.icon_pay_method_cash, "cashpay"),
    CARDPAY("储值", R.mipmap.icon_pay_method_card, "cardpay");

    private String name;
    private int resource;
    private String supportPayMethod;

    PayMethodType(String name, int resource, String supportPayMethod) {
        this.name = name;
        this.resource = resource;
        this.supportPayMethod = supportPayMethod;
    }

    /**
     * Returns the Chinese caption, not the constant name that Enum.name() gives.
     */
    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Returns the lowercase identifier, for example "wxpay" for WXPAY_MICRO_PAY.
     */
    public String getSupportPayMethod() {
        return supportPayMethod;
    }
}
