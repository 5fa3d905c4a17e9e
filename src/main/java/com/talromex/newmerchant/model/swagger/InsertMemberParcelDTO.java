/*
 * Holds what is needed to record a member's parcel: pickup code, mobile, tracking number, carrier
 * and store. Gson keys come from the field names, so getCode/setCode and
 * getOrderNumber/setOrderNumber read and write the takeCode and trackingNumber keys. equals,
 * hashCode and toString use the same four fields and leave out trackingCompany, so two parcels
 * that differ only by carrier are equal and hash alike.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "录入会员包裹信息")
public class InsertMemberParcelDTO {
    @SerializedName("takeCode")
    private String takeCode = null;
    @SerializedName("mobile")
    private String mobile = null;
    @SerializedName("trackingNumber")
    private String trackingNumber = null;
    @SerializedName("trackingCompany")
    private TrackingCompanyEnum trackingCompany = null;
    @SerializedName("storeId")
    private String storeId = null;

    /**
     * 取件码
     **/

    @ApiModelProperty(required = true, value = "取件码")
    public String getCode() {
        return takeCode;
    }

    public void setCode(String code) {
        this.takeCode = code;
    }

    /**
     * 手机号
     **/

    @ApiModelProperty(required = true, value = "手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 快递单号
     **/

    @ApiModelProperty(required = true, value = "快递单号")
    public String getOrderNumber() {
        return trackingNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.trackingNumber = orderNumber;
    }

    /**
     * 快递公司
     **/

    @ApiModelProperty(required = true, value = "快递公司")
    public TrackingCompanyEnum getTrackingCompany() {
        return trackingCompany;
    }

    public void setTrackingCompany(TrackingCompanyEnum trackingCompany) {
        this.trackingCompany = trackingCompany;
    }

    /**
     * 门店Id
     **/

    @ApiModelProperty(required = true, value = "门店Id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // Uses getClass instead of instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InsertMemberParcelDTO insertMemberParcelDTO = (InsertMemberParcelDTO) o;

        // A field matches when both values are null or both are equal; the first mismatch returns
        // false.
        if (takeCode != null ? !takeCode.equals(insertMemberParcelDTO.takeCode) : insertMemberParcelDTO.takeCode != null) {
            return false;
        } else if (mobile != null ? !mobile.equals(insertMemberParcelDTO.mobile) : insertMemberParcelDTO.mobile != null) {
            return false;
        } else if (trackingNumber != null ? !trackingNumber.equals(insertMemberParcelDTO.trackingNumber) : insertMemberParcelDTO.trackingNumber != null) {
            return false;
        } else if (storeId != null ? !storeId.equals(insertMemberParcelDTO.storeId) : insertMemberParcelDTO.storeId != null) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field as 31 * result + hash, with null adding 0; when all
        // four fields are null the result is 17 * 31^4 = 15699857.
        int result = 17;
        result = 31 * result + (takeCode != null ? takeCode.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (trackingNumber != null ? trackingNumber.hashCode() : 0);
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        return result;
    }

    /**
     * Prints the four fields used by equals, one per line with a two-space indent; trackingCompany
     * is not included.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class InsertMemberParcelDTO {\n");

        sb.append("  takeCode: ").append(takeCode).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");

        sb.append("  trackingNumber: ").append(trackingNumber).append("\n");

        sb.append("  storeId: ").append(storeId).append("\n");

        sb.append("}\n");
        return sb.toString();

    }
}
