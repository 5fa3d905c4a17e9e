/*
 * Serializable bean with one field, the coupon type, read and written through a plain getter and
 * setter.
 */
package com.talromex.newmerchant.data.remote.bean.response;

import com.talromex.newmerchant.base.Constant;

import java.io.Serializable;

public class Coupon implements Serializable{

    private Constant.CouponType couponType;//卡券类型

    public Constant.CouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(Constant.CouponType couponType) {
        this.couponType = couponType;
    }
}
