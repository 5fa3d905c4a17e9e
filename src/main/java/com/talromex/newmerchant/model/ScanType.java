/*
 * Enumerates seven scan kinds with Chinese captions and converts a string back to a constant,
 * falling back to ORDER.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;

public enum ScanType implements Serializable {
    ORDER("订单扫码"),
    PRODUCT("商品扫码"),
    MEMBER("会员扫码"),
    PENDING_CODE("自提码"),
    COUPON_CODE("券码"),
    PAY_CODE("付款码"),
    ONE_CODE_PAY("一码付");

    private String caption;

    ScanType(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Compares the input with each constant's toString, which is its exact name because toString
     * is not overridden. So "MEMBER" gives MEMBER, while "member", any unknown string or null all
     * give ORDER.
     */
    public static ScanType getScanType(String str) {
        ScanType scanType = ORDER;
        if (str != null) {
            if (str.equals(PRODUCT.toString())) {
                scanType = PRODUCT;
            } else if (str.equals(MEMBER.toString())) {
                scanType = MEMBER;
            } else if (str.equals(PENDING_CODE.toString())) {
                scanType = PENDING_CODE;
            } else if (str.equals(COUPON_CODE.toString())) {
                scanType = COUPON_CODE;
            } else if (str.equals(PAY_CODE.toString())) {
                scanType = PAY_CODE;
            } else if (str.equals(ONE_CODE_PAY.toString())) {
                scanType = ONE_CODE_PAY;
            }

        }
        return scanType;
    }
}
