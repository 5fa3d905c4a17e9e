/*
 * Records one shipment of an order: when it shipped, which company carried it and the tracking
 * number. Each field is a plain getter/setter pair mapped by @SerializedName, with no checks.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "订单快递信息")
public class OrderTrackingDTO {
  /**
   * shipTime is a Date, so Gson parses it with its configured date format rather than copying the
   * text.
   */
  @SerializedName("shipTime")
  private Date shipTime = null;
  /**
   * trackingCompany is matched by TrackingCompanyEnum constant name; under Gson's default enum
   * handling an unknown name becomes null.
   */
  @SerializedName("trackingCompany")
  private TrackingCompanyEnum trackingCompany = null;
  @SerializedName("trackingNumber")
  private String trackingNumber = null;

  /**
   * 发货时间
   * @return shipTime
   **/
  @ApiModelProperty(value = "发货时间")
  public Date getShipTime() {
    return shipTime;
  }

  public void setShipTime(Date shipTime) {
    this.shipTime = shipTime;
  }

  /**
   * 快递公司
   * @return trackingCompany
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
   * @return trackingNumber
   **/
  @ApiModelProperty(value = "快递单号")
  public String getTrackingNumber() {
    return trackingNumber;
  }

  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }

}
