/*
 * Wraps a CouponDTO with two Gson-mapped values about it, each nullable: a Boolean verdict for the
 * current order and a CouponServiceType.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 计算订单可用券的一条结果：券本身、对当前订单是否可用，以及核销时要带上的服务类型。
 */
@ApiModel(description = "订单可用券")
public class UsableCouponDTO implements Serializable {

    /**
     * Nested CouponDTO object; null when the response has no coupon key.
     */
    @SerializedName("coupon")
    private CouponDTO coupon = null;

    /**
     * Boxed Boolean, so it can be null when the key is absent; Boolean.TRUE.equals(getUsable())
     * treats null as not usable, while an if on getUsable() would throw NullPointerException.
     */
    @SerializedName("usable")
    private Boolean usable = null;

    @SerializedName("service")
    private CouponServiceType service = null;

    /**
     * 券
     * @return coupon
     **/
    @ApiModelProperty(value = "券")
    public CouponDTO getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponDTO coupon) {
        this.coupon = coupon;
    }

    /**
     * 当前订单是否可用
     * @return usable
     **/
    @ApiModelProperty(value = "当前订单是否可用")
    public Boolean getUsable() {
        return usable;
    }

    public void setUsable(Boolean usable) {
        this.usable = usable;
    }

    /**
     * 券的服务类型 GM：平台发券服务，HD：第三方活动
     * @return service
     **/
    @ApiModelProperty(value = "券的服务类型 GM：平台发券服务，HD：第三方活动")
    public CouponServiceType getService() {
        return service;
    }

    public void setService(CouponServiceType service) {
        this.service = service;
    }
}
