/*
 * Fixed set of three code kinds, each carrying a Chinese caption returned by getCaption.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * description : 付款码参数的值（固定不可变）
 */
public enum CodeType implements Serializable {
    PAY_CODE("付款码"),
    PRODUCT_CODE("商品码"),
    MEMBER_CODE("会员码");

    private String caption;

    CodeType(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
