/*
 * Carries the body of a create-order request: payable and discount totals, card, gift-card,
 * balance, point and coupon usage, the ordered products, the delivery choice and the member's
 * identity. Each field is a plain holder with a getter and setter. Gson maps the fields to JSON
 * keys, by @SerializedName or else by field name, and the Swagger annotations on the getters only
 * describe the model in generated API docs. No method checks values or the relations between
 * fields, so a condition such as an address for EXPRESS delivery is never enforced here. Without
 * an equals override, two instances compare by identity.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "新增订单DTO")
public class InsertOrderDTO implements Serializable {

    /**
     * Every field starts as null, and Gson leaves null fields out of its JSON unless its builder
     * is set to serialize nulls, so an unset amount is absent from the request rather than sent as
     * zero.
     */
    @SerializedName("inputAmount")
    private BigDecimal inputAmount = null;

    /**
     * BigDecimal keeps money amounts exact, but 10.0 and 10.00 differ under equals while compareTo
     * treats them as the same amount, so comparisons of this total should use compareTo.
     */
    @SerializedName("allPrice")
    private BigDecimal allPrice = null;

    @SerializedName("balanceTotal")
    private BigDecimal balanceTotal = null;

    @SerializedName("cardAmount")
    private BigDecimal cardAmount = null;

    @SerializedName("cardPassword")
    private String cardPassword = null;

    private String externalCouponNumber = null;

    /**
     * couponIds also takes its key from the field name and sits beside the single couponId;
     * nothing in this class keeps the two consistent or decides which one is used.
     */
    private List<String> couponIds = null;

    @SerializedName("couponId")
    private String couponId = null;

    @SerializedName("deliveryAddressId")
    private String deliveryAddressId = null;

    /**
     * Holds one InsertOrderDetailsDTO per product line, as built by that class's factories from a
     * single product or from the shopping cart; a null list is omitted from the JSON, while an
     * empty list is sent as [].
     */
    @SerializedName("products")
    private List<InsertOrderDetailsDTO> products = null;

    @SerializedName("receiverMobile")
    private String receiverMobile = null;

    @SerializedName("remark")
    private String remark = null;

    @SerializedName("score")
    private BigDecimal score = null;

    @SerializedName("scource")
    private SourceEnum scource = null;

    @SerializedName("selfTimeScope")
    private String selfTimeScope = null;

    @SerializedName("shipmentAmount")
    private BigDecimal shipmentAmount = null;

    @SerializedName("type")
    private OrderTypeEnum type = null;

    @SerializedName("memberId")
    private String memberId = null;

    @SerializedName("memberCode")
    private String memberCode = null;

    /**
     * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
     **/

    @SerializedName("shipmentType")
    private ShipmentTypeEnum shipmentType = null;

    /**
     * 门店Id
     **/

    @SerializedName("storeId")
    private String storeId = null;

    @SerializedName("teamBuyingId")
    private String teamBuyingId = null;

    @SerializedName("teamLeaderRecordId")
    private String teamLeaderRecordId = null;

    /**
     * 使用的礼品卡号
     **/

    @SerializedName("giftCardNo")
    private String giftCardNo = null;

    @SerializedName("giftCardTotal")
    private BigDecimal giftCardTotal = null;

    /**
     * 订单应该支付的金额 会与后台计算的金额进行校验
     **/
    @ApiModelProperty(required = true, value = "订单应该支付的金额 会与后台计算的金额进行校验")
    public BigDecimal getAllPrice() {
        // Returns the stored value unchanged; the required flag on this getter's annotation only
        // marks the generated docs, so the result is null whenever the client omitted the key.
        return allPrice;
    }

    public void setAllPrice(BigDecimal allPrice) {
        this.allPrice = allPrice;
    }

    /**
     * 整单优惠金额
     **/
    @ApiModelProperty(required = true, value = "整单优惠金额")
    public BigDecimal getInputAmount() {
        return inputAmount;
    }

    public void setInputAmount(BigDecimal inputAmount) {
        this.inputAmount = inputAmount;
    }

    public BigDecimal getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(BigDecimal cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public String getExternalCouponNumber() {
        return externalCouponNumber;
    }

    public void setExternalCouponNumber(String externalCouponNumber) {
        this.externalCouponNumber = externalCouponNumber;
    }

    /**
     * 使用券集合
     **/
    @ApiModelProperty(value="使用券集合")
    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }
    /**
     * 券Id
     **/
    @ApiModelProperty(value = "券Id")
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * 收货地址Id标识,当配送方式为EXPRESS时 必填
     **/
    @ApiModelProperty(value = "收货地址Id标识,当配送方式为EXPRESS时 必填")
    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    /**
     * 用户订单餐饮集合
     **/
    @ApiModelProperty(required = true, value = "用户订单餐饮集合")
    public List<InsertOrderDetailsDTO> getProducts() {
        return products;
    }

    public void setProducts(List<InsertOrderDetailsDTO> products) {
        this.products = products;
    }

    /**
     * 收货人手机号 配送方式为SLEF时 必填
     **/
    @ApiModelProperty(value = "收货人手机号 配送方式为SLEF时 必填")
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
     * 使用的积分数量
     **/
    @ApiModelProperty(value = "使用的积分数量")
    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    /**
     * 来自购物车 SHOPPINGCART ,立即购买 BUYNOW
     **/
    @ApiModelProperty(required = true, value = "来自购物车SHOPPINGCART,立即购买BUYNOW")
    public SourceEnum getScource() {
        return scource;
    }

    public void setScource(SourceEnum scource) {
        this.scource = scource;
    }

    /**
     * 自提时间端,当配送方式为SELF时 必填
     **/
    @ApiModelProperty(value = "自提时间端,当配送方式为SELF时 必填 ")
    public String getSelfTimeScope() {
        return selfTimeScope;
    }

    public void setSelfTimeScope(String selfTimeScope) {
        this.selfTimeScope = selfTimeScope;
    }

    /**
     * 快递费
     **/
    @ApiModelProperty(required = true, value = "快递费")
    public BigDecimal getShipmentAmount() {
        return shipmentAmount;
    }

    public void setShipmentAmount(BigDecimal shipmentAmount) {
        this.shipmentAmount = shipmentAmount;
    }

    /**
     * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
     **/
    @ApiModelProperty(required = true, value = "配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐")
    public ShipmentTypeEnum getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(ShipmentTypeEnum shipmentType) {
        this.shipmentType = shipmentType;
    }

    @ApiModelProperty(required = true, value = "门店Id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * 使用的礼品卡号
     **/
    @ApiModelProperty(required = true, value = "使用的礼品卡号")
    public String getGiftCardNo() {
        return giftCardNo;
    }

    public void setGiftCardNo(String giftCardNo) {
        this.giftCardNo = giftCardNo;
    }

    /**
     * The setter for giftCardTotal comes later in the class, after the member accessors; Gson
     * reads and writes fields directly through reflection, so the order of accessors has no effect
     * on serialization.
     */
    @ApiModelProperty(required = true, value = "礼品卡使用金额")
    public BigDecimal getGiftCardTotal() {
        return giftCardTotal;
    }

    /**
     * 订单类型 COMMON 零售,OFFLINE 线下,GRAB 秒杀,TEAMBUING 团购,ADVANCE_SELL 预售,SCORE_PRICE 积分,可用值:COMMON,OFFLINE,GRAB,TEAMBUING,ADVANCE_SELL,SCORE_PRICE
     **/

    @ApiModelProperty(required = true, value = "订单类型 COMMON 零售,"
        + "OFFLINE 线下,GRAB 秒杀,TEAMBUING 团购,ADVANCE_SELL 预售,SCORE_PRICE"
        + " 积分,可用值:COMMON,OFFLINE,GRAB,TEAMBUING,ADVANCE_SELL,SCORE_PRICE")
    public OrderTypeEnum getType() {
        return type;
    }

    public void setType(OrderTypeEnum type) {
        this.type = type;
    }

    @ApiModelProperty(required = true, value = "会员Id")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @ApiModelProperty(required = true, value = "会员码")
    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setGiftCardTotal(BigDecimal giftCardTotal) {
        this.giftCardTotal = giftCardTotal;
    }


    /**
     * Gson reads and writes each constant by its name, so the JSON must hold exactly "SELF",
     * "EXPRESS" or "TAKEMEALNOW"; any other string deserializes to null instead of failing, and
     * renaming a constant changes the accepted value.
     */
    public enum ShipmentTypeEnum {
        SELF, EXPRESS, TAKEMEALNOW
    }

    public String getTeamBuyingId() {
        return teamBuyingId;
    }

    public void setTeamBuyingId(String teamBuyingId) {
        this.teamBuyingId = teamBuyingId;
    }

    public String getTeamLeaderRecordId() {
        return teamLeaderRecordId;
    }

    public void setTeamLeaderRecordId(String teamLeaderRecordId) {
        this.teamLeaderRecordId = teamLeaderRecordId;
    }

    public BigDecimal getBalanceTotal() {
        return balanceTotal;
    }

    public void setBalanceTotal(BigDecimal balanceTotal) {
        this.balanceTotal = balanceTotal;
    }
}
