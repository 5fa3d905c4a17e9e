/*
 * Carries the id of one refund in a request body that approves that refund. Gson reads the JSON
 * key "refundId" into the single field, which stays null when the key is missing.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 同意退款
 */
@ApiModel(description = "同意退款")
public class PassRefundDTO implements Serializable {

    @SerializedName("refundId")
    private String refundId = null;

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
}
