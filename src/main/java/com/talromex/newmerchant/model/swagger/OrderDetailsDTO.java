/*
 * Carries the full view of one order for the API. It holds amounts as BigDecimal, the delivery
 * address, store and pickup details, payment and product lists, and shipment-type and status
 * enums, plus group-buy and balance-payment fields. Gson maps each field to its @SerializedName
 * key, and Swagger reads the property notes on the getters. The object is created empty and filled
 * through setters; nothing here computes one field from another. equals, hashCode and toString all
 * work over the same 20 fields, leaving out the discount, code, tracking, group-buy and balance
 * fields.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 订单详情DTO
 *
 */
@ApiModel(description = "订单详情DTO")
public class OrderDetailsDTO implements Serializable {

  @SerializedName("promotionTotalFee")
  private BigDecimal promotionTotalFee = null;

  @SerializedName("cashDeductTotal")
  private BigDecimal cashDeductTotal = null;

  @SerializedName("address")
  private String address = null;

  /**
   * Stored exactly as given. Nothing here derives it from orderAmount, shipmentAmount or the
   * discount fields, so whoever fills the object keeps those values consistent.
   */
  @SerializedName("cashTotal")
  private BigDecimal cashTotal = null;

  @SerializedName("city")
  private String city = null;

  /**
   * java.util.Date is mutable and is held by reference: the setter stores and the getter returns
   * the same object. A caller that changes it afterwards also changes this order, and its equals
   * and hashCode results.
   */
  @SerializedName("createTime")
  private Date createTime = null;

  @SerializedName("district")
  private String district = null;

  /**
   * Part of equals, but equality needs all 20 compared fields to match. Two copies of the same
   * order id that differ in status are therefore unequal.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("memberName")
  private String memberName = null;

  @SerializedName("orderAmount")
  private BigDecimal orderAmount = null;

  /**
   * Payments and products are held by reference as set. For equals, a null list matches only null,
   * so a null list and an empty list make two orders unequal.
   */
  @SerializedName("payments")
  private List<OrderPaymentDTO> payments = null;

  @SerializedName("products")
  private List<OrderProductDetailsDTO> products = null;

  @SerializedName("province")
  private String province = null;

  @SerializedName("receiverMobile")
  private String receiverMobile = null;

  @SerializedName("remark")
  private String remark = null;

  @SerializedName("selfTimeScope")
  private String selfTimeScope = null;

  @SerializedName("shipmentAmount")
  private BigDecimal shipmentAmount = null;

  /**
   * The Java field and the JSON key share the spelling deductibleShipmentAmonut, so renaming one
   * without the other changes the wire format.
   */
  @SerializedName("deductibleShipmentAmonut")
  private BigDecimal deductibleShipmentAmonut = null;

  /**
   * 配送方式
   */
  public enum ShipmentTypeEnum implements Serializable {
    /**
     * Per the getter's note, SELF is store pickup and EXPRESS is courier delivery. Gson writes the
     * constant name, so renaming a constant changes the JSON value clients receive.
     */
    SELF, EXPRESS, TAKEMEALNOW// 立即取餐
  }

  @SerializedName("shipmentType")
  private ShipmentTypeEnum shipmentType = null;

  /**
   * 订单状态
   */
  public enum StatusEnum implements Serializable {
    /**
     * Each constant carries a fixed Chinese display caption, read through getCaption. Gson
     * serializes the constant name, such as PAID, not the caption.
     */
    CREATED("待付款"), PAID("已付款"), PAYFAILED("付款失败"),
    SHIPPED("配送中"),
    PENDING("待自提"), RECEIVED("待评价"), FINISHED("已完成"), CANCELED("作废"), REJECTED("已退款"),
    RETURNING("退款中"), WAITSHIPPED("待发货"), // 统配配送 待发货
    WAITGROUP("待拼团"), WAITPAYBALANCE("待付尾款");

    /**
     * Set once by the enum constructor and not changed anywhere in this class.
     */
    private String caption;

    StatusEnum(String caption) {
      this.caption = caption;
    }

    public String getCaption() {
      return caption;
    }
  }

  /**
   * Included in equals and hashCode, so changing the status of an order held in a HashSet or used
   * as a HashMap key leaves it filed under its old hash.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("storeAddress")
  private String storeAddress = null;

  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("storeName")
  private String storeName = null;

  @SerializedName("ladingCode")
  private String ladingCode = null;

  @SerializedName("takeMealCode")
  private String takeMealCode = null;

  @SerializedName("business")
  private Business business = null;

  /**
   * Boxed Boolean, so it has three states: true, false, or null when never set.
   */
  @SerializedName("canRefund")
  private Boolean canRefund = null;

  @SerializedName("trackingCom")
  private String trackingCom = null;

  @SerializedName("trackingNumber")
  private String trackingNumber = null;

  // 拼团相关
  @SerializedName("teamId")
  private String teamId = null;

  @SerializedName("teamLeaderRecordId")
  private String teamLeaderRecordId = null;

  @SerializedName("advanceId")
  private String advanceId = null;

  // 是否该订单为尾款订单
  @SerializedName("balanceEnable")
  private boolean balanceEnable = false;

  /**
   * Stays null until set, whereas balanceEnable above is a primitive that reads false, never null,
   * when unset.
   */
  @SerializedName("balanceTotal")
  private BigDecimal balanceTotal = null;

  /**
   * Every reference field starts null and balanceEnable starts false; the object is then filled
   * with setters.
   */
  public OrderDetailsDTO() {}

  /**
   * 支付渠道优惠金额
   **/
  @ApiModelProperty(value = "支付渠道优惠金额")
  public BigDecimal getPromotionTotalFee() {
    return promotionTotalFee;
  }

  public void setPromotionTotalFee(BigDecimal promotionTotalFee) {
    this.promotionTotalFee = promotionTotalFee;
  }

  /**
   * 活动优惠金额
   **/
  @ApiModelProperty(value = "活动优惠金额")
  public BigDecimal getCashDeductTotal() {
    return cashDeductTotal;
  }

  public void setCashDeductTotal(BigDecimal cashDeductTotal) {
    this.cashDeductTotal = cashDeductTotal;
  }

  /**
   * 送货详细地址
   **/
  @ApiModelProperty(value = "送货详细地址")
  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * 该支付金额(已包含运费 并减去优惠金额)
   **/
  @ApiModelProperty(value = "该支付金额(已包含运费 并减去优惠金额)")
  public BigDecimal getCashTotal() {
    return cashTotal;
  }

  public void setCashTotal(BigDecimal cashTotal) {
    this.cashTotal = cashTotal;
  }

  /**
   * 送货地址城市
   **/
  @ApiModelProperty(value = "送货地址城市")
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  /**
   * 创建时间
   **/
  @ApiModelProperty(value = "创建时间")
  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  /**
   * 送货地址区域
   **/
  @ApiModelProperty(value = "送货地址区域")
  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  /**
   * 订单标识
   **/
  @ApiModelProperty(value = "订单标识")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * 会员名称
   **/
  @ApiModelProperty(value = "会员名称")
  public String getMemberName() {
    return memberName;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  /**
   * 订单金额
   **/
  @ApiModelProperty(value = "订单金额")
  public BigDecimal getOrderAmount() {
    return orderAmount;
  }

  public void setOrderAmount(BigDecimal orderAmount) {
    this.orderAmount = orderAmount;
  }

  /**
   * 订单支付详情集合
   **/
  @ApiModelProperty(value = "订单支付详情集合")
  public List<OrderPaymentDTO> getPayments() {
    return payments;
  }

  public void setPayments(List<OrderPaymentDTO> payments) {
    this.payments = payments;
  }

  /**
   * 订单商品集合
   **/
  @ApiModelProperty(value = "订单商品集合")
  public List<OrderProductDetailsDTO> getProducts() {
    return products;
  }

  public void setProducts(List<OrderProductDetailsDTO> products) {
    this.products = products;
  }

  /**
   * 送货地址省份
   **/
  @ApiModelProperty(value = "送货地址省份")
  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  /**
   * 收货人手机号
   **/
  @ApiModelProperty(value = "收货人手机号")
  public String getReceiverMobile() {
    return receiverMobile;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

  /**
   * 备注
   **/
  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * 自提时间端
   **/
  @ApiModelProperty(value = "自提时间端")
  public String getSelfTimeScope() {
    return selfTimeScope;
  }

  public void setSelfTimeScope(String selfTimeScope) {
    this.selfTimeScope = selfTimeScope;
  }

  /**
   * 快递费
   **/
  @ApiModelProperty(value = "快递费")
  public BigDecimal getShipmentAmount() {
    return shipmentAmount;
  }

  public void setShipmentAmount(BigDecimal shipmentAmount) {
    this.shipmentAmount = shipmentAmount;
  }

  /**
   * 抵扣的运费
   **/
  @ApiModelProperty(value = "抵扣的运费")
  public BigDecimal getDeductibleShipmentAmonut() {
    return deductibleShipmentAmonut;
  }

  public void setDeductibleShipmentAmonut(BigDecimal deductibleShipmentAmonut) {
    this.deductibleShipmentAmonut = deductibleShipmentAmonut;
  }

  /**
   * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
   **/
  @ApiModelProperty(value = "配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐")
  public ShipmentTypeEnum getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(ShipmentTypeEnum shipmentType) {
    this.shipmentType = shipmentType;
  }

  /**
   * 订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING统配配送 WAITSHIPPED
   **/
  @ApiModelProperty(value = "订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING统配配送 WAITSHIPPED")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  /**
   * 门店地址
   **/
  @ApiModelProperty(value = "门店地址")
  public String getStoreAddress() {
    return storeAddress;
  }

  public void setStoreAddress(String storeAddress) {
    this.storeAddress = storeAddress;
  }

  /**
   * 门店Id
   **/
  @ApiModelProperty(value = "门店Id")
  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  /**
   * 门店名称
   **/
  @ApiModelProperty(value = "门店名称")
  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  /**
   * 取餐码
   **/
  @ApiModelProperty(value = "取餐码")
  public String getTakeMealCode() {
    return takeMealCode;
  }

  public void setTakeMealCode(String takeMealCode) {
    this.takeMealCode = takeMealCode;
  }

  /**
   * 提货码
   **/
  @ApiModelProperty(value = "提货码")
  public String getLadingCode() {
    return ladingCode;
  }

  public void setLadingCode(String ladingCode) {
    this.ladingCode = ladingCode;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  /**
   * Returns the boxed value, which may be null, so unboxing it directly in a condition throws
   * NullPointerException when it was never set.
   */
  public Boolean getCanRefund() {
    return canRefund;
  }

  public void setCanRefund(Boolean canRefund) {
    this.canRefund = canRefund;
  }

  public String getTrackingCom() {
    return trackingCom;
  }

  public void setTrackingCom(String trackingCom) {
    this.trackingCom = trackingCom;
  }

  public String getTrackingNumber() {
    return trackingNumber;
  }

  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }

  public String getTeamId() {
    return teamId;
  }

  public void setTeamId(String teamId) {
    this.teamId = teamId;
  }

  public String getTeamLeaderRecordId() {
    return teamLeaderRecordId;
  }

  public void setTeamLeaderRecordId(String teamLeaderRecordId) {
    this.teamLeaderRecordId = teamLeaderRecordId;
  }

  public String getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(String advanceId) {
    this.advanceId = advanceId;
  }

  /**
   * Uses the is- prefix because the field is a primitive boolean, so bean-reading tools see a
   * property named balanceEnable.
   */
  public boolean isBalanceEnable() {
    return balanceEnable;
  }

  public void setBalanceEnable(boolean balanceEnable) {
    this.balanceEnable = balanceEnable;
  }

  public BigDecimal getBalanceTotal() {
    return balanceTotal;
  }

  public void setBalanceTotal(BigDecimal balanceTotal) {
    this.balanceTotal = balanceTotal;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
    // OrderDetailsDTO.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderDetailsDTO orderDetailsDTO = (OrderDetailsDTO) o;
    // Compares 20 fields. promotionTotalFee, cashDeductTotal, deductibleShipmentAmonut,
    // ladingCode, takeMealCode, business, canRefund, trackingCom, trackingNumber, teamId,
    // teamLeaderRecordId, advanceId, balanceEnable and balanceTotal are ignored, so orders that
    // differ only there are equal. BigDecimal.equals also counts scale: a cashTotal of 10.0
    // against 10.00 makes two orders unequal.
    return Objects.equals(this.address, orderDetailsDTO.address) &&
        Objects.equals(this.cashTotal, orderDetailsDTO.cashTotal) &&
        Objects.equals(this.city, orderDetailsDTO.city) &&
        Objects.equals(this.createTime, orderDetailsDTO.createTime) &&
        Objects.equals(this.district, orderDetailsDTO.district) &&
        Objects.equals(this.id, orderDetailsDTO.id) &&
        Objects.equals(this.memberName, orderDetailsDTO.memberName) &&
        Objects.equals(this.orderAmount, orderDetailsDTO.orderAmount) &&
        Objects.equals(this.payments, orderDetailsDTO.payments) &&
        Objects.equals(this.products, orderDetailsDTO.products) &&
        Objects.equals(this.province, orderDetailsDTO.province) &&
        Objects.equals(this.receiverMobile, orderDetailsDTO.receiverMobile) &&
        Objects.equals(this.remark, orderDetailsDTO.remark) &&
        Objects.equals(this.selfTimeScope, orderDetailsDTO.selfTimeScope) &&
        Objects.equals(this.shipmentAmount, orderDetailsDTO.shipmentAmount) &&
        Objects.equals(this.shipmentType, orderDetailsDTO.shipmentType) &&
        Objects.equals(this.status, orderDetailsDTO.status) &&
        Objects.equals(this.storeAddress, orderDetailsDTO.storeAddress) &&
        Objects.equals(this.storeId, orderDetailsDTO.storeId) &&
        Objects.equals(this.storeName, orderDetailsDTO.storeName);
  }

  @Override
  public int hashCode() {
    // Mixes the same 20 fields in the same order as equals. Each step is result = 31*result +
    // field hash, with null hashing to 0, so a null address gives 31*17 = 527 after the first
    // step. BigDecimal hashes include scale: 10.0 hashes to 31*100+1 = 3101 and 10.00 to 31*1000+2
    // = 31002, consistent with equals.
    int result = 17;
    result = 31 * result + Objects.hashCode(address);
    result = 31 * result + Objects.hashCode(cashTotal);
    result = 31 * result + Objects.hashCode(city);
    result = 31 * result + Objects.hashCode(createTime);
    result = 31 * result + Objects.hashCode(district);
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(memberName);
    result = 31 * result + Objects.hashCode(orderAmount);
    result = 31 * result + Objects.hashCode(payments);
    result = 31 * result + Objects.hashCode(products);
    result = 31 * result + Objects.hashCode(province);
    result = 31 * result + Objects.hashCode(receiverMobile);
    result = 31 * result + Objects.hashCode(remark);
    result = 31 * result + Objects.hashCode(selfTimeScope);
    result = 31 * result + Objects.hashCode(shipmentAmount);
    result = 31 * result + Objects.hashCode(shipmentType);
    result = 31 * result + Objects.hashCode(status);
    result = 31 * result + Objects.hashCode(storeAddress);
    result = 31 * result + Objects.hashCode(storeId);
    result = 31 * result + Objects.hashCode(storeName);
    return result;
  }


  @Override
  public String toString() {

    // Prints the same 20 fields as equals, one per line, with nulls as the text null and lists
    // through their elements' toString. The discount, code, tracking, group-buy and balance fields
    // never appear in this output.
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderDetailsDTO {\n");

    sb.append("  address: ").append(address).append("\n");
    sb.append("  cashTotal: ").append(cashTotal).append("\n");
    sb.append("  city: ").append(city).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  district: ").append(district).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  memberName: ").append(memberName).append("\n");
    sb.append("  orderAmount: ").append(orderAmount).append("\n");
    sb.append("  payments: ").append(payments).append("\n");
    sb.append("  products: ").append(products).append("\n");
    sb.append("  province: ").append(province).append("\n");
    sb.append("  receiverMobile: ").append(receiverMobile).append("\n");
    sb.append("  remark: ").append(remark).append("\n");
    sb.append("  selfTimeScope: ").append(selfTimeScope).append("\n");
    sb.append("  shipmentAmount: ").append(shipmentAmount).append("\n");
    sb.append("  shipmentType: ").append(shipmentType).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  storeAddress: ").append(storeAddress).append("\n");
    sb.append("  storeId: ").append(storeId).append("\n");
    sb.append("  storeName: ").append(storeName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
