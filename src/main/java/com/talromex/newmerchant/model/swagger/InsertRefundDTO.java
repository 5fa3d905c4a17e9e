/*
 * Holds a refund application: the reason, the order id, and the description image URLs packed into
 * one comma-separated string. Gson maps the fields to JSON keys. The Swagger annotations mark the
 * reason and the order id as required in the generated docs only, and nothing here checks them.
 * equals, hashCode and toString cover the same three fields, so instances with equal values match
 * in hash-based collections.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "退款单创建信息")
public class InsertRefundDTO implements Serializable {

    @SerializedName("applyReason")
    private String applyReason = null;

    /**
     * 描述图片,以","分割
     **/

    @SerializedName("descriptionImageUrls")
    private String descriptionImageUrls = null;

    /**
     * 商品订单Id
     **/

    @SerializedName("orderId")
    private String orderId = null;

    @ApiModelProperty(required = true, value = "退款理由")
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    @ApiModelProperty(value = "描述图片,以\",\"分割")
    public String getDescriptionImageUrls() {
        return descriptionImageUrls;
    }

    /**
     * The whole list is one String; this class never splits or validates it, so "a.png,b.png" is
     * stored and compared as a single value.
     */
    public void setDescriptionImageUrls(String descriptionImageUrls) {
        this.descriptionImageUrls = descriptionImageUrls;
    }

    @ApiModelProperty(required = true, value = "商品订单Id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsertRefundDTO insertRefundDTO = (InsertRefundDTO) o;

        // Each check treats two nulls as equal and returns false at the first field that differs.
        if (applyReason != null ? !applyReason.equals(insertRefundDTO.applyReason) : insertRefundDTO.applyReason != null)
            return false;
        if (descriptionImageUrls != null ? !descriptionImageUrls.equals(insertRefundDTO.descriptionImageUrls) : insertRefundDTO.descriptionImageUrls != null)
            return false;
        return !(orderId != null ? !orderId.equals(insertRefundDTO.orderId) : insertRefundDTO.orderId != null);
    }

    @Override
    public int hashCode() {
        // With all fields null the hash runs 527, then 16337, then 31*16337 = 506447; any field
        // added to equals must be added here too, or equal objects could hash differently.
        int result = 31 * 17 + (applyReason != null ? applyReason.hashCode() : 0);
        result = 31 * result + (descriptionImageUrls != null ? descriptionImageUrls.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertRefundDTO {\n");

        sb.append("  applyReason: ").append(applyReason).append("\n");
        sb.append("  descriptionImageUrls: ").append(descriptionImageUrls).append("\n");
        sb.append("  orderId: ").append(orderId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
