/*
 * Holds one product line of an in-store POS cart: a product id and a quantity, written to the JSON
 * keys productId and count.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员线下商品DTO(门店POS收银演示)
 *
 */
@ApiModel(description = "会员线下商品DTO(门店POS收银演示)")
public class OffLineProductDTO implements Serializable {


  /**
   * BigDecimal lets the quantity hold fractional amounts such as 0.5. It stays null when the key
   * is absent or the value is never set.
   */
  @SerializedName("count")
  private BigDecimal count = null;

  @SerializedName("productId")
  private String productId = null;

  @ApiModelProperty(value = "商品数量")
  public BigDecimal getCount() {
    return count;
  }

  public void setCount(BigDecimal count) {
    this.count = count;
  }

  @ApiModelProperty(value = "商品Id")
  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }
}
