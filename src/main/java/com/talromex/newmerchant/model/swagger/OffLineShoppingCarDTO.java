/*
 * Describes a member's in-store POS cart: the store id, the member's mobile number, a status and
 * the list of OffLineProductDTO lines. It is a plain bean with Gson JSON keys and Swagger notes.
 * Because equals and hashCode are not overridden, two carts with the same content still compare by
 * identity.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 会员线下购物车DTO(门店POS收银演示)
 *
 */
@ApiModel(description = "会员线下购物车DTO(门店POS收银演示)")
public class OffLineShoppingCarDTO implements Serializable {


  /**
   * Kept as raw text; this class does no format check on the number.
   */
  @SerializedName("memberMobile")
  private String memberMobile = null;

  /**
   * Holds the caller's list reference as given, so later changes to that list show through here.
   * Null means no list was supplied, which is distinct from an empty list.
   */
  @SerializedName("products")
  private List<OffLineProductDTO> products = null;

  /**
   * Null until it is set. Its JSON form follows Gson's enum handling for
   * EnumOfflineShoppingCarStatus.
   */
  @SerializedName("status")
  private EnumOfflineShoppingCarStatus status = null;

  @SerializedName("storeId")
  private String storeId = null;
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

  /**
   * 线下商品列表
   **/
  @ApiModelProperty(value = "线下商品列表")
  public List<OffLineProductDTO> getProducts() {
    return products;
  }

  public void setProducts(List<OffLineProductDTO> products) {
    this.products = products;
  }

  /**
   * 会员手机号
   **/
  @ApiModelProperty(value = "会员手机号")
  public String getMemberMobile() {
    return memberMobile;
  }

  public void setMemberMobile(String memberMobile) {
    this.memberMobile = memberMobile;
  }

  @ApiModelProperty(value = "线下购物车状态")
  public EnumOfflineShoppingCarStatus getStatus() {
    return status;
  }

  public void setStatus(EnumOfflineShoppingCarStatus status) {
    this.status = status;
  }
}
