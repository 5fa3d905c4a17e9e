/*
 * Describes one payment entry of an order: which method paid, how much, and for coupon payments
 * the coupon id, activity name and function. Fields are plain getter/setter pairs with no checks.
 * Gson maps each field by @SerializedName, except couponFunction, whose key comes from its field
 * name.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单支付详情DTO 
 * 该类实现序列化接口
 */
@ApiModel(description = "订单支付详情DTO")
public class OrderPaymentDTO implements Serializable {
  @SerializedName("payMethod")
  private PayMethodEnum payMethod = null;
  /**
   * total is a BigDecimal, so Gson keeps the exact decimal text; for example 12.50 stays 12.50
   * with scale 2 rather than 12.5.
   */
  @SerializedName("total")
  private BigDecimal total = null;
  /**
   * couponId and couponActivityName are set independently of payMethod; nothing here clears them
   * when the method is not COUPONPAY.
   */
  @SerializedName("couponId")
  private String couponId = null;

  /**
   * 支付方式   COUPONPAY 券优惠,SCOREPAY 积分优惠,ALIPAY 支付宝,WXPAY 微信支付
   */
  public enum PayMethodEnum implements Serializable{
    /**
     * Gson reads payMethod by constant name. CARDPAY and GIFTCARDPAY exist alongside the four
     * names in the doc comment, and getCaption returns the display label.
     */
    ALIPAY("支付宝"),WXPAY("微信支付"),COUPONPAY("券优惠"),SCOREPAY("积分优惠"),CARDPAY("储值余额"),GIFTCARDPAY("礼品卡");

    private String caption;

    PayMethodEnum(String caption) {
      this.caption = caption;
    }

    public String getCaption() {
      return caption;
    }
  }

  /**
   * 支付方式   COUPONPAY 券优惠,SCOREPAY 积分优惠,ALIPAY 支付宝,WXPAY 微信支付
   * @return payMethod
   **/
  @ApiModelProperty(value = "支付方式 COUPONPAY 券优惠 SCOREPAY 积分优惠 ALIPAY 支付宝 WXPAY 微信支付")
  public PayMethodEnum getPayMethod() {
    return payMethod;
  }

  public void setPayMethod(PayMethodEnum payMethod) {
    this.payMethod = payMethod;
  }

  /**
   * 支付金额
   * @return total
   **/
  @ApiModelProperty(value = "支付金额")
  public BigDecimal getTotal() {
    return total;
  }

  public void setTotal(BigDecimal total) {
    this.total = total;
  }

  /**
   * 优惠券号
   * @return couponId
   **/
  @ApiModelProperty(value = "优惠券号")
  public String getCouponId() {
    return couponId;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

  @SerializedName("couponActivityName")
  private String couponActivityName = null;

  /**
   * 券活动名称
   * @return couponActivityName
   **/
  @ApiModelProperty(value = "券活动名称")
  public String getCouponActivityName() {
    return couponActivityName;
  }

  public void setCouponActivityName(String couponActivityName) {
    this.couponActivityName = couponActivityName;
  }

  /**
   * Gets or Sets couponFunction
   **/
  private FunctionEnum couponFunction;

  @ApiModelProperty(value = "券功能")
  public FunctionEnum getCouponFunction() {
    return couponFunction;
  }

  public void setCouponFunction(FunctionEnum couponFunction) {
    this.couponFunction = couponFunction;
  }
}
