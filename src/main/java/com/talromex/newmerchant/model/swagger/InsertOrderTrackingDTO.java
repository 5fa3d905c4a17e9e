/*
 * Holds the courier company and tracking number for an order's shipment, mapped to JSON by Gson.
 * equals and hashCode both cover the same two fields with null-safe checks, so equal objects
 * always hash alike. toString prints a multi-line view of both fields.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "新增订单快递信息")
public class InsertOrderTrackingDTO {

    @SerializedName("trackingCompany")
    private TrackingCompanyEnum trackingCompany = null;

    @SerializedName("trackingNumber")
    private String trackingNumber = null;

    /**
     * 快递公司
     **/
    @ApiModelProperty(value = "快递公司")
    public TrackingCompanyEnum getTrackingCompany() {
        return trackingCompany;
    }

    public void setTrackingCompany(TrackingCompanyEnum trackingCompany) {
        this.trackingCompany = trackingCompany;
    }

    /**
     * 快递单号
     **/
    @ApiModelProperty(value = "快递单号")
    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison makes an instance of any subclass unequal to this class, even
        // when its fields match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsertOrderTrackingDTO insertOrderTrackingDTO = (InsertOrderTrackingDTO) o;

        // A field that is null on both sides counts as equal; a field that is null on only one
        // side does not.
        if (trackingCompany != null ? !trackingCompany.equals(insertOrderTrackingDTO.trackingCompany) : insertOrderTrackingDTO.trackingCompany != null)
            return false;
        return !(trackingNumber != null ? !trackingNumber.equals(insertOrderTrackingDTO.trackingNumber) : insertOrderTrackingDTO.trackingNumber != null);

    }

    @Override
    public int hashCode() {
        // The hash starts from 31*17 = 527 and folds in each field as 31*result + hash; with both
        // fields null the result is 31*527 = 16337.
        int result = 31 * 17 + (trackingCompany != null ? trackingCompany.hashCode() : 0);
        result = 31 * result + (trackingNumber != null ? trackingNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertOrderTrackingDTO {\n");

        // An unset field prints as the text "null", since StringBuilder.append renders a null
        // reference that way.
        sb.append("  trackingCompany: ").append(trackingCompany).append("\n");
        sb.append("  trackingNumber: ").append(trackingNumber).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
