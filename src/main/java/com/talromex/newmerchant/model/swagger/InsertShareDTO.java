/*
 * Holds a share event: the sharer's id, the share type and an optional store id, read and written
 * as JSON by Gson. The model's Swagger description is empty. equals, hashCode and toString use all
 * three fields, and ShareTypeEnum limits the type to four named constants.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class InsertShareDTO {

    @SerializedName("shareId")
    private String shareId = null;

    /**
     * Gson reads the type by constant name, so the JSON must carry "LX", "COUPON", "PT" or "MS";
     * any other string yields null.
     */
    @SerializedName("shareType")
    private ShareTypeEnum shareType = null;

    @SerializedName("storeId")
    private String storeId = null;

    /**
     * 分享人id 
     **/
    @ApiModelProperty(required = true, value = "分享人id ")
    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * 分享类型：LX拉新,COUPON券,PT拼团,MS秒杀
     **/
    @ApiModelProperty(required = true, value = "分享类型：LX拉新,COUPON券,PT拼团,MS秒杀")
    public ShareTypeEnum getShareType() {
        return shareType;
    }

    public void setShareType(ShareTypeEnum shareType) {
        this.shareType = shareType;
    }

    /**
     * 门店id
     **/
    @ApiModelProperty(value = "门店id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsertShareDTO insertShareDTO = (InsertShareDTO) o;

        // Fields are equal when both are null or when equals holds; for the enum field, equals
        // reduces to identity of the constant.
        if (shareId != null ? !shareId.equals(insertShareDTO.shareId) : insertShareDTO.shareId != null) return false;
        if (shareType != null ? !shareType.equals(insertShareDTO.shareType) : insertShareDTO.shareType != null)
            return false;
        return !(storeId != null ? !storeId.equals(insertShareDTO.storeId) : insertShareDTO.storeId != null);

    }

    @Override
    public int hashCode() {
        // Field order matters: swapping the values of shareId and storeId changes the hash, though
        // both are Strings.
        int result = 31 * 17 + (shareId != null ? shareId.hashCode() : 0);
        result = 31 * result + (shareType != null ? shareType.hashCode() : 0);
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertShareDTO {\n");

        sb.append("  shareId: ").append(shareId).append("\n");
        sb.append("  shareType: ").append(shareType).append("\n");
        sb.append("  storeId: ").append(storeId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Renaming a constant changes the JSON value that is accepted; adding one leaves existing
     * values readable.
     */
    public enum ShareTypeEnum {
        LX, COUPON, PT, MS
    }

}
