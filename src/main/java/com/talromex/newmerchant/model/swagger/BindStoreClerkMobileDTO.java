/*
 * Request body Gson serializes when a mobile number is bound to a clerk: the clerk's user id, the
 * new number and the SMS code. Every field starts null. A Gson that does not serialize nulls, such
 * as the one RetrofitManager builds, leaves an unset field out of the JSON instead of sending
 * null.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 店员绑定手机号请求
 */
@ApiModel(description = "店员绑定手机号请求")
public class BindStoreClerkMobileDTO {

    @SerializedName("userId")
    private String userId = null;

    @SerializedName("mobile")
    private String mobile = null;

    @SerializedName("captcha")
    private String captcha = null;

    /**
     * 店员用户ID
     * @return userId
     **/
    @ApiModelProperty(value = "店员用户ID")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 手机号
     * @return mobile
     **/
    @ApiModelProperty(value = "手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 短信验证码
     * @return captcha
     **/
    @ApiModelProperty(value = "短信验证码")
    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
