/*
 * Serializable, Gson-mapped summary of a withdrawal account, holding five BigDecimal amounts. Four
 * getters turn a null field into zero, but getHasBackCash returns the raw field, so callers must
 * still handle null there. equals, hashCode and toString read the fields directly. As a result, a
 * null field and an explicit zero are compared and printed differently.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(description = "提现账户详情DTO")

public class BackCashAccountDetails  implements Serializable {
  
  @SerializedName("backCashTotal")
  private BigDecimal backCashTotal = null;

  @SerializedName("canBackCash")
  private BigDecimal canBackCash = null;

  @SerializedName("hasBackCash")
  private BigDecimal hasBackCash = null;

  @SerializedName("minDraw")
  private BigDecimal minDraw = null;

  @SerializedName("stayBackCash")
  private BigDecimal stayBackCash = null;

 /**
   * 提现总金额=待提现的金额+待提现的金额+已经提现的金额
   * @return backCashTotal
  **/
  @ApiModelProperty(value = "提现总金额=待提现的金额+待提现的金额+已经提现的金额")
  public BigDecimal getBackCashTotal() {
    // A null total reads as a fresh BigDecimal zero with scale 0, so arithmetic on the result
    // never meets null.
    return backCashTotal == null ? new BigDecimal(0) : backCashTotal;
  }

  public void setBackCashTotal(BigDecimal backCashTotal) {
    this.backCashTotal = backCashTotal;
  }

 /**
   * 待提现的金额：指到账期后可以立即提现的金额
   * @return canBackCash
  **/
  @ApiModelProperty(value = "待提现的金额：指到账期后可以立即提现的金额")
  public BigDecimal getCanBackCash() {
    return canBackCash == null ? new BigDecimal(0) : canBackCash;
  }

  public void setCanBackCash(BigDecimal canBackCash) {
    this.canBackCash = canBackCash;
  }

 /**
   * 已经提现的金额
   * @return hasBackCash
  **/
  @ApiModelProperty(value = "已经提现的金额")
  public BigDecimal getHasBackCash() {
    // Unlike the other amount getters, this one returns null when the server sent no value.
    return hasBackCash;
  }

  public void setHasBackCash(BigDecimal hasBackCash) {
    this.hasBackCash = hasBackCash;
  }

 /**
   * 最小提现金额
   * @return minDraw
  **/
  @ApiModelProperty(value = "最小提现金额")
  public BigDecimal getMinDraw() {
    // With minDraw unset this returns 0, so a check like amount.compareTo(getMinDraw()) >= 0
    // accepts every non-negative amount.
    return minDraw == null ? new BigDecimal(0) : minDraw;
  }

  public void setMinDraw(BigDecimal minDraw) {
    this.minDraw = minDraw;
  }

 /**
   * 可以提现的金额：指还没有到账期的金额
   * @return stayBackCash
  **/
  @ApiModelProperty(value = "可以提现的金额：指还没有到账期的金额")
  public BigDecimal getStayBackCash() {
    return stayBackCash == null ? new BigDecimal(0) : stayBackCash;
  }

  public void setStayBackCash(BigDecimal stayBackCash) {
    this.stayBackCash = stayBackCash;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison keeps subclass instances unequal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackCashAccountDetails backCashAccountDetails = (BackCashAccountDetails) o;
    // Compares the stored fields, not the getter results, using BigDecimal.equals, which also
    // compares scale. So 1.0 and 1.00 are not equal here, and neither are null and zero.
    return (this.backCashTotal == null ? backCashAccountDetails.backCashTotal == null : this.backCashTotal.equals(backCashAccountDetails.backCashTotal)) &&
        (this.canBackCash == null ? backCashAccountDetails.canBackCash == null : this.canBackCash.equals(backCashAccountDetails.canBackCash)) &&
        (this.hasBackCash == null ? backCashAccountDetails.hasBackCash == null : this.hasBackCash.equals(backCashAccountDetails.hasBackCash)) &&
        (this.minDraw == null ? backCashAccountDetails.minDraw == null : this.minDraw.equals(backCashAccountDetails.minDraw)) &&
        (this.stayBackCash == null ? backCashAccountDetails.stayBackCash == null : this.stayBackCash.equals(backCashAccountDetails.stayBackCash));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Uses the same 17-and-31 fold in the same field order as equals. BigDecimal.hashCode also
    // depends on scale, which matches the scale-sensitive equals.
    result = 31 * result + (backCashTotal == null ? 0: backCashTotal.hashCode());
    result = 31 * result + (canBackCash == null ? 0: canBackCash.hashCode());
    result = 31 * result + (hasBackCash == null ? 0: hasBackCash.hashCode());
    result = 31 * result + (minDraw == null ? 0: minDraw.hashCode());
    result = 31 * result + (stayBackCash == null ? 0: stayBackCash.hashCode());
    return result;
  }


  /**
   * Prints the raw fields, so an unset amount shows as null even though its getter would return 0.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BackCashAccountDetails {\n");
    
    sb.append("  backCashTotal: ").append(backCashTotal).append("\n");
    sb.append("  canBackCash: ").append(canBackCash).append("\n");
    sb.append("  hasBackCash: ").append(hasBackCash).append("\n");
    sb.append("  minDraw: ").append(minDraw).append("\n");
    sb.append("  stayBackCash: ").append(stayBackCash).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
