/*
 * Carries the result of creating a cash-withdrawal requisition, the amount and the requisition id,
 * mapped to JSON by Gson and documented for Swagger. Equality and hashing are value-based over
 * both fields with two nulls counted equal, so instances work as hash keys.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * CreateBackCashRequisitionResponse
 */
@ApiModel(description = "")
public class CreateBackCashRequisitionResponse  {
  @SerializedName("backCashTotal")
  private BigDecimal backCashTotal = null;

  @SerializedName("id")
  private String id = null;

  /**
   * 提现金额
   * @return backCashTotal
  **/
  @ApiModelProperty(value = "提现金额")
  public BigDecimal getBackCashTotal() {
    return backCashTotal;
  }

  public void setBackCashTotal(BigDecimal backCashTotal) {
    this.backCashTotal = backCashTotal;
  }

  /**
   * 提现单id
   * @return id
  **/
  @ApiModelProperty(value = "提现单id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps equals symmetric if a subclass
    // appears.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateBackCashRequisitionResponse createBackCashRequisitionResponse = (CreateBackCashRequisitionResponse) o;
    // BigDecimal.equals also compares scale, so totals 10.0 and 10.00 are unequal here.
    return (this.backCashTotal == null ? createBackCashRequisitionResponse.backCashTotal == null : this.backCashTotal.equals(createBackCashRequisitionResponse.backCashTotal)) &&
        (this.id == null ? createBackCashRequisitionResponse.id == null : this.id.equals(createBackCashRequisitionResponse.id));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With both fields null the hash is 31 * (31 * 17 + 0) + 0 = 16337.
    result = 31 * result + (this.backCashTotal == null ? 0 : this.backCashTotal.hashCode());
    result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateBackCashRequisitionResponse {\n");
    
    // A null field prints as the text null.
    sb.append("  backCashTotal: ").append(backCashTotal).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
