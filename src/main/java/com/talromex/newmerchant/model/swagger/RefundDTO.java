/*
 * Describes a refund application: its id, the reason given, attached image URLs packed into one
 * string, and when it was applied for. The refundId field of PassRefundDTO and RejectRefundDTO
 * takes this same kind of String id.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * 退款单
 */
@ApiModel(description = "退款单")
public class RefundDTO implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("applyReason")
    private String applyReason = null;

    /**
     * One string rather than a list; split it on commas to get the URLs, so "a.jpg,b.jpg" gives
     * two entries.
     */
    @SerializedName("descriptionImageUrls")
    private String descriptionImageUrls = null;

    @SerializedName("applyTime")
    private Date applyTime = null;

    /**
     * 退款单ID
     * @return id
     **/
    @ApiModelProperty(value = "退款单ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 退款理由
     * @return applyReason
     **/
    @ApiModelProperty(value = "退款理由")
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * 描述图片,以","分割
     * @return descriptionImageUrls
     **/
    @ApiModelProperty(value = "描述图片,以\",\"分割")
    public String getDescriptionImageUrls() {
        return descriptionImageUrls;
    }

    public void setDescriptionImageUrls(String descriptionImageUrls) {
        this.descriptionImageUrls = descriptionImageUrls;
    }

    /**
     * 申请时间
     * @return applyTime
     **/
    @ApiModelProperty(value = "申请时间")
    public Date getApplyTime() {
        // Returns the stored Date itself, and Date is mutable, so changing the returned object
        // changes this refund's time.
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }
}
