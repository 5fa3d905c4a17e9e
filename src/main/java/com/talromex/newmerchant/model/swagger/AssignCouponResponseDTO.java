/*
 * Gson-mapped result of assigning a coupon, holding an id, a number and a service kind, all null
 * until set. equals, hashCode and toString each cover the same three fields in the same order.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 指派优惠券结果对象
 **/
@ApiModel(description = "")

public class AssignCouponResponseDTO  {
  
  /**
   * Both identifiers are kept as strings exactly as received.
   */
  @SerializedName("couponId")
  private String couponId = null;

  @SerializedName("couponNumber")
  private String couponNumber = null;

  /**
   * 券服务类型
   */
  public enum CouponServiceEnum {
    
    GM, 
    
    HD, 
    
  };
  /**
   * Gson matches the JSON string exactly to the constant names GM or HD; any other value leaves
   * couponService null.
   */
  @SerializedName("couponService")
  private CouponServiceEnum couponService = null;

 /**
   * 券id
   * @return couponId
  **/
  @ApiModelProperty(value = "券id")
  public String getCouponId() {
    return couponId;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

 /**
   * 券号
   * @return couponNumber
  **/
  @ApiModelProperty(value = "券号")
  public String getCouponNumber() {
    return couponNumber;
  }

  public void setCouponNumber(String couponNumber) {
    this.couponNumber = couponNumber;
  }

 /**
   * 券服务类型
   * @return couponService
  **/
  @ApiModelProperty(value = "券服务类型")
  public CouponServiceEnum getCouponService() {
    return couponService;
  }

  public void setCouponService(CouponServiceEnum couponService) {
    this.couponService = couponService;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison keeps subclass instances unequal to this class and keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AssignCouponResponseDTO assignCouponResponseDTO = (AssignCouponResponseDTO) o;
    // Null-safe pairing: two nulls count as equal, and a single null gives false.
    return (this.couponId == null ? assignCouponResponseDTO.couponId == null : this.couponId.equals(assignCouponResponseDTO.couponId)) &&
        (this.couponNumber == null ? assignCouponResponseDTO.couponNumber == null : this.couponNumber.equals(assignCouponResponseDTO.couponNumber)) &&
        (this.couponService == null ? assignCouponResponseDTO.couponService == null : this.couponService.equals(assignCouponResponseDTO.couponService));
  }

  @Override
  public int hashCode() {
    // Worked case: with all three fields null, 17 becomes 527, then 16337, then 506447, since each
    // null field adds 0.
    int result = 17;
    result = 31 * result + (couponId == null ? 0: couponId.hashCode());
    result = 31 * result + (couponNumber == null ? 0: couponNumber.hashCode());
    result = 31 * result + (couponService == null ? 0: couponService.hashCode());
    return result;
  }


  /**
   * Prints three indented name: value lines; a null field prints as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AssignCouponResponseDTO {\n");
    
    sb.append("  couponId: ").append(couponId).append("\n");
    sb.append("  couponNumber: ").append(couponNumber).append("\n");
    sb.append("  couponService: ").append(couponService).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
