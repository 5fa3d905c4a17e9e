/*
 * Query body asking whether a mobile number is bound to a WeChat wallet, scoped by mini-program
 * appId and company code; WxaIsBindWinmoreResponse carries the answer.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 查询手机号是否已绑定微信钱包
 */
@ApiModel(description = "查询手机号是否已绑定微信钱包")
public class WxaIsBindWinmoreRequest implements Serializable {

    @SerializedName("appId")
    private String appId = null;

    @SerializedName("companyCode")
    private String companyCode = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * The only constructor takes all three values in the order appId, companyCode, mobile; all are
     * strings, so swapping two compiles but sends wrong data, and none is checked for null.
     */
    public WxaIsBindWinmoreRequest(String appId, String companyCode, String mobile) {
        this.appId = appId;
        this.companyCode = companyCode;
        this.mobile = mobile;
    }

    /**
     * 小程序appId
     * @return appId
     **/
    @ApiModelProperty(value = "小程序appId")
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 公司编码
     * @return companyCode
     **/
    @ApiModelProperty(value = "公司编码")
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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
}
