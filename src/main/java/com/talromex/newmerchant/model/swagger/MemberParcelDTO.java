/*
 * Carries one member parcel as a Gson-mapped JSON object with pickup code, phone, tracking number,
 * carrier, owning store and status. getCode/setCode and getTakeCode/setTakeCode read and write the
 * same takeCode field.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "会员包裹信息")
public class MemberParcelDTO {
    @SerializedName("takeCode")
    private String takeCode = null;

    @SerializedName("mobile")
    private String mobile = null;

    @SerializedName("trackingNumber")
    private String trackingNumber = null;

    /**
     * The carrier is an enum, so Gson maps it by constant name.
     */
    @SerializedName("trackingCompany")
    private TrackingCompanyEnum trackingCompany = null;

    //包裹所属的门店id
    @SerializedName("storeId")
    private String storeId = null;

    //包裹状态
    @SerializedName("status")
    private EnumParcelStatus status = null;

    /**
     * getCode returns takeCode, the same value as getTakeCode.
     */
    @ApiModelProperty(required = true, value = "取件码")
    public String getCode() {
        return takeCode;
    }

    /**
     * This overwrites takeCode, so it replaces whatever setTakeCode stored earlier.
     */
    public void setCode(String code) {
        this.takeCode = code;
    }

    @ApiModelProperty(required = true, value = "手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @ApiModelProperty(required = true, value = "取件号")
    public String getTakeCode() {
        return takeCode;
    }

    public void setTakeCode(String takeCode) {
        this.takeCode = takeCode;
    }

    @ApiModelProperty(required = true, value = "快递单号")
    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    @ApiModelProperty(required = true, value = "快递公司")
    public TrackingCompanyEnum getTrackingCompany() {
        return trackingCompany;
    }

    public void setTrackingCompany(TrackingCompanyEnum trackingCompany) {
        this.trackingCompany = trackingCompany;
    }

    @ApiModelProperty(required = true, value = "门店Id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The required flag only marks the API description. The setter still accepts null.
     */
    @ApiModelProperty(required = true, value = "包裹状态")
    public EnumParcelStatus getStatus() {
        return status;
    }

    public void setStatus(EnumParcelStatus status) {
        this.status = status;
    }
}
