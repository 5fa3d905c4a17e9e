/*
 * Request body asking the server to send an SMS verification code to one mobile number, written
 * under the JSON key "mobile".
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 发送短信验证码
 */
@ApiModel(description = "发送短信验证码")
public class SendSmsRequest implements Serializable {

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * The number is stored as given, with no check for null, blanks or format.
     */
    public SendSmsRequest(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 接收验证码的手机号
     * @return mobile
     **/
    @ApiModelProperty(value = "接收验证码的手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
