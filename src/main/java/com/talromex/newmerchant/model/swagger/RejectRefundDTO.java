/*
 * Request body that turns down a refund: refundId picks the refund application and rejectReason
 * gives the explanation. Gson maps each field from the JSON key of the same name, and a missing
 * key leaves that field null.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 拒绝退款
 */
@ApiModel(description = "拒绝退款")
public class RejectRefundDTO implements Serializable {

    @SerializedName("refundId")
    private String refundId = null;

    /**
     * Free text, with no length or emptiness check in this class.
     */
    @SerializedName("rejectReason")
    private String rejectReason = null;

    /**
     * 退款单ID
     * @return refundId
     **/
    @ApiModelProperty(value = "退款单ID")
    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * 拒绝理由
     * @return rejectReason
     **/
    @ApiModelProperty(value = "拒绝理由")
    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
