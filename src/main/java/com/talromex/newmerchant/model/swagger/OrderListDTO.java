/*
 * Holds one order for a list view as a flat set of Gson-mapped fields: amounts and deductions,
 * buyer and delivery address, store, guide, courier and tracking data, status and type enums, and
 * several boolean flags. Nearly every member is a plain getter/setter pair over its own field, so
 * nothing is validated and callers may see null for any object field. The only computed value is
 * getAllExchangeScores, which adds up the exchangeScores of the images list. Gson reads and writes
 * fields directly, so JSON keys come from @SerializedName or the field name, never from accessor
 * names. The nested StatusEnum and ShipmentTypeEnum fix which status and shipment names can be
 * read.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单列表DTO 
 * 该类实现序列化接口
 */
@ApiModel(description = "订单列表DTO")
public class OrderListDTO implements Serializable {
	/**
	 * Object fields start as null, and Gson leaves a field at that value when its key is absent,
	 * so null here means the value never arrived. Primitive booleans such as inTeam instead read
	 * as false in that case.
	 */
	@SerializedName("promotionTotalFee")
	private BigDecimal promotionTotalFee = null;
	@SerializedName("business")
	private Business business = null;
	@SerializedName("buyNumber")
	private Integer buyNumber = null;
	@SerializedName("cashTotal")
	private BigDecimal cashTotal = null;
	@SerializedName("id")
	private String id = null;
	/**
	 * Elements are read one by one by getAllExchangeScores, which calls getExchangeScores on each,
	 * so every element must be non-null.
	 */
	@SerializedName("images")
	private List<OrderProductImage> images = null;
	@SerializedName("shipmentAmount")
	private BigDecimal shipmentAmount = null;
	@SerializedName("inTeam")
	private boolean inTeam;
	@SerializedName("teamLeaderRecordId")
	private String teamLeaderRecordId = null;  //成团订单提交者的记录ID
	@SerializedName("teamId")
	private String teamId = null;   //团ID
	/**
	 * Sums getExchangeScores() over images, skipping entries whose score is null. When images is
	 * null or empty it returns zero. Example: scores 10, null and 5.5 give 10 + 5.5 = 15.5;
	 * BigDecimal.add keeps the larger scale, so the result has scale 1. Gson serializes fields
	 * rather than getters, so this total is not written to JSON and is recomputed on every call.
	 */
	public BigDecimal getAllExchangeScores(){
		BigDecimal allExchangeScores =new BigDecimal(0);
		if (images!=null) {
			for (int i = 0; i <images.size() ; i++) {
				// A null score adds nothing instead of failing the add, so partly filled image
				// lists still give a total.
				if (images.get(i).getExchangeScores() != null) {
					allExchangeScores= allExchangeScores.add(images.get(i).getExchangeScores());
				}
			}
		}
		return allExchangeScores;
	}
	public Business getBusiness() {
		return business;
	}

	public void setBusiness(Business business) {
		this.business = business;
	}

	/**
	 * 支付渠道优惠金额
	 * @return promotionTotalFee
	 **/
	@ApiModelProperty(value = "支付渠道优惠金额")
	public BigDecimal getPromotionTotalFee() {
		return promotionTotalFee;
	}

	public void setPromotionTotalFee(BigDecimal promotionTotalFee) {
		this.promotionTotalFee = promotionTotalFee;
	}


	/**
	 * 商品总数量
	 * @return buyNumber
	 **/
	@ApiModelProperty(value = "商品总数量")
	public Integer getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(Integer buyNumber) {
		this.buyNumber = buyNumber;
	}

	/**
	 * 订单应支付金额
	 * @return cashTotal
	 **/
	@ApiModelProperty(value = "订单应支付金额")
	public BigDecimal getCashTotal() {
		return cashTotal;
	}

	public void setCashTotal(BigDecimal cashTotal) {
		this.cashTotal = cashTotal;
	}

	/**
	 * 订单编号标识
	 * @return id
	 **/
	@ApiModelProperty(value = "订单编号标识")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 商品图片url集合
	 * @return images
	 **/
	@ApiModelProperty(value = "商品图片url集合")
	public List<OrderProductImage> getImages() {
		// Returns the stored list itself, not a copy, so edits made through it change this order
		// and the next getAllExchangeScores result.
		return images;
	}

	public void setImages(List<OrderProductImage> images) {
		this.images = images;
	}

	/**
	 * 快递费
	 * @return shipmentAmount
	 **/
	@ApiModelProperty(value = "快递费")
	public BigDecimal getShipmentAmount() {
		return shipmentAmount;
	}

	public void setShipmentAmount(BigDecimal shipmentAmount) {
		this.shipmentAmount = shipmentAmount;
	}

	public String getTeamLeaderRecordId() {
		return teamLeaderRecordId;
	}

	public void setTeamLeaderRecordId(String teamLeaderRecordId) {
		this.teamLeaderRecordId = teamLeaderRecordId;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public boolean isInTeam() {
		return inTeam;
	}

	public void setInTeam(boolean inTeam) {
		this.inTeam = inTeam;
	}

	/**
	 * 订单状态   待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING, 统配配送 WAITSHIPPED
	 * @return status
	 **/
	@ApiModelProperty(value = "订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING, 统配配送 WAITSHIPPED")
	public StatusEnum getStatus() {
		// status is declared further down; instance fields can be used before their declaration,
		// so this order of members has no effect.
		return status;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	/**
	 * Gets or Sets canRefund
	 **/

	public Boolean getCanRefund() {
		return canRefund;
	}

	public void setCanRefund(Boolean canRefund) {
		this.canRefund = canRefund;
	}

	/**
	 * 快递公司
	 **/
	private String trackingCom = null;

	public String getTrackingCom() {
		return trackingCom;
	}

	public void setTrackingCom(String trackingCom) {
		this.trackingCom = trackingCom;
	}


	/**
	 * status is matched by StatusEnum constant name; under Gson's default enum handling a name not
	 * in the enum deserializes to null.
	 */
	@SerializedName("status")
	private StatusEnum status = null;
	@SerializedName("canRefund")
	private Boolean canRefund = null;
	/**
	 * createTime is a String, unlike updateTime which is a Date, so Gson copies the text as it
	 * arrives without parsing it.
	 */
	@SerializedName("createTime")
	private String createTime = null;
	@SerializedName("trackingNumber")
	private String trackingNumber = null;


	/**
	 * Gets or Sets createTime
	 **/

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	@SerializedName("address")
	private String address = null;
	@SerializedName("cardDeductTotal")
	private BigDecimal cardDeductTotal = null;
	@SerializedName("cashDeductTotal")
	private BigDecimal cashDeductTotal = null;
	@SerializedName("city")
	private String city = null;
	@SerializedName("couponDeductTotal")
	private BigDecimal couponDeductTotal = null;
	@SerializedName("district")
	private String district = null;
	/**
	 * contacts is reached only through getMemberName and setMemberName; the JSON key stays
	 * contacts whatever those accessors are called.
	 */
	@SerializedName("contacts")
	private String contacts = null;
	@SerializedName("mobile")
	private String mobile = null;
	@SerializedName("province")
	private String province = null;
	@SerializedName("scoreDeductTotal")
	private BigDecimal scoreDeductTotal = null;
	@SerializedName("selfTimeScope")
	private String selfTimeScope = null;
	/**
	 * 收货方式，物流配送，门店自提，立即取餐 物流配送LOGISTICAL 门店自提SELF 立即取餐TAKEMEALNOW
	 */
	public enum ShipmentTypeEnum {
		/**
		 * Gson matches shipmentType by constant name such as SELF or LOGISTICAL. The caption is
		 * only a display label returned by getCaption and plays no part in the default Gson
		 * mapping.
		 */
		SELF("预约自提"),EXPRESS("配送"),TAKEMEALNOW("立即取餐"),LOGISTICAL("快递"),MERCHANT_DISTRIBUTION("商家配送"),DISTRIBUTION("统配");

		private String caption;

		ShipmentTypeEnum(String caption) {
			this.caption = caption;
		}

		public String getCaption() {
			return caption;
		}
	}
	@SerializedName("shipmentType")
	private ShipmentTypeEnum shipmentType = null;
	@SerializedName("storeName")
	private String storeName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public BigDecimal getCardDeductTotal() {
		return cardDeductTotal;
	}

	public void setCardDeductTotal(BigDecimal cardDeductTotal) {
		this.cardDeductTotal = cardDeductTotal;
	}

	public BigDecimal getCashDeductTotal() {
		return cashDeductTotal;
	}

	public void setCashDeductTotal(BigDecimal cashDeductTotal) {
		this.cashDeductTotal = cashDeductTotal;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public BigDecimal getCouponDeductTotal() {
		return couponDeductTotal;
	}

	public void setCouponDeductTotal(BigDecimal couponDeductTotal) {
		this.couponDeductTotal = couponDeductTotal;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * 联系人名称，对应 contacts 字段
	 **/
	public String getMemberName() {
		return contacts;
	}

	public void setMemberName(String memberName) {
		contacts = memberName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public BigDecimal getScoreDeductTotal() {
		return scoreDeductTotal;
	}

	public void setScoreDeductTotal(BigDecimal scoreDeductTotal) {
		this.scoreDeductTotal = scoreDeductTotal;
	}

	public String getSelfTimeScope() {
		return selfTimeScope;
	}

	public void setSelfTimeScope(String selfTimeScope) {
		this.selfTimeScope = selfTimeScope;
	}

	public ShipmentTypeEnum getShipmentType() {
		return shipmentType;
	}

	public void setShipmentType(ShipmentTypeEnum shipmentType) {
		this.shipmentType = shipmentType;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * trackingCompany is a String here, while OrderTrackingDTO stores its company as
	 * TrackingCompanyEnum, so the entries in orderTrackingList hold it with a different type.
	 */
	@SerializedName("trackingCompany")
	private String trackingCompany = null;
	/**
	 * updateTime is a Date, so Gson parses it with its configured date format, and text it cannot
	 * parse makes deserialization fail.
	 */
	@SerializedName("updateTime")
	private Date updateTime = null;
	@SerializedName("storeId")
	private String storeId = null;
	/**
	 * receiverMobile is separate from mobile; neither setter copies its value into the other.
	 */
	@SerializedName("receiverMobile")
	private String receiverMobile = null;

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	/**
	 * 门店名称
	 * @return storeName
	 **/
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * 快递公司
	 * @return trackingCompany
	 **/

	public String getTrackingCompany() {
		return trackingCompany;
	}

	public void setTrackingCompany(String trackingCompany) {
		this.trackingCompany = trackingCompany;
	}

	/**
	 * Gets or Sets updateTime
	 **/

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}



	@SerializedName("advanceId")
	private String advanceId = null;
	@SerializedName("balanceTotal")
	private BigDecimal balanceTotal = null;
	/**
	 * goodListIsExpend starts false and, being primitive, stays false when its key is missing.
	 */
	@SerializedName("goodListIsExpend")
	private boolean goodListIsExpend=false;
	/**
	 * orderDetailsDTO and refundDTO are nested objects held by reference; their getters return
	 * that same instance, so a caller's edits show up in this order.
	 */
	@SerializedName("orderDetailsDTO")
	private OrderDetailsDTO orderDetailsDTO=null;
	@SerializedName("refundDTO")
	private RefundDTO refundDTO=null;

	public boolean isGoodListIsExpend() {
		return goodListIsExpend;
	}

	public void setGoodListIsExpend(boolean goodListIsExpend) {
		this.goodListIsExpend = goodListIsExpend;
	}

	public OrderDetailsDTO getOrderDetailsDTO() {
		return orderDetailsDTO;
	}

	public void setOrderDetailsDTO(OrderDetailsDTO orderDetailsDTO) {
		this.orderDetailsDTO = orderDetailsDTO;
	}

	public RefundDTO getRefundDTO() {
		return refundDTO;
	}

	public void setRefundDTO(RefundDTO refundDTO) {
		this.refundDTO = refundDTO;
	}

	/**
	 * The list is mapped to the JSON key OrderTrackingDTO, with a capital O, not to
	 * orderTrackingList, so a payload that uses the field name leaves this list null.
	 */
	@SerializedName("OrderTrackingDTO")
	private List<OrderTrackingDTO> orderTrackingList;
	@SerializedName("trackingListIsExpend")
	private boolean trackingListIsExpend=false;

	public List<OrderTrackingDTO> getOrderTrackingList() {
		return orderTrackingList;
	}

	public void setOrderTrackingList(List<OrderTrackingDTO> orderTrackingList) {
		this.orderTrackingList = orderTrackingList;
	}

	public boolean isTrackingListIsExpend() {
		return trackingListIsExpend;
	}

	public void setTrackingListIsExpend(boolean trackingListIsExpend) {
		this.trackingListIsExpend = trackingListIsExpend;
	}

	/**
	 * 预售活动ID
	 * @return advanceId
	 **/
	public String getAdvanceId() {
		return advanceId;
	}

	public void setAdvanceId(String advanceId) {
		this.advanceId = advanceId;
	}

	/**
	 * 待支付尾款
	 * @return balanceTotal
	 **/
	public BigDecimal getBalanceTotal() {
		return balanceTotal;
	}

	public void setBalanceTotal(BigDecimal balanceTotal) {
		this.balanceTotal = balanceTotal;
	}

	/**
	 * 订单类型 COMMON 零售,OFFLINE 线下,GRAB 秒杀,TEAMBUING 团购,ADVANCE_SELL 预售,SCORE_PRICE 积分,可用值:COMMON,OFFLINE,GRAB,TEAMBUING,ADVANCE_SELL,SCORE_PRICE
	 * @return type
	 **/
	@SerializedName("type")
	private OrderTypeEnum type=null;
	@ApiModelProperty(required = true, value = "订单类型 COMMON 零售,OFFLINE 线下,GRAB 秒杀,TEAMBUING 团购,ADVANCE_SELL 预售,SCORE_PRICE 积分,可用值:COMMON,OFFLINE,GRAB,TEAMBUING,ADVANCE_SELL,SCORE_PRICE")
	public OrderTypeEnum getType() {
		return type;
	}

	public void setType(OrderTypeEnum type) {
		this.type = type;
	}

	/**
	 * 订单来源
	 **/
	@SerializedName("orderSource")
	private String orderSource= null;

	/**
	 * 订单来源
	 * @return orderSource
	 **/
	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	/**
	 * 导购id
	 **/
	@SerializedName("guideId")
	private String guideId = null;

	/**
	 * 导购id
	 * @return guideId
	 **/

	public String getGuideId() {
		return guideId;
	}

	public void setGuideId(String guideId) {
		this.guideId = guideId;
	}

	/**
	 * 导购名称
	 **/
	@SerializedName("guideName")
	private String guideName = null;

	/**
	 * 导购名称
	 * @return guideName
	 **/
	public String getGuideName() {
		return guideName;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}
	/**
	 * 完成时间
	 **/
	@SerializedName("finishedTime")
	private String finishedTime = null;


	public String getFinishedTime() {
		return finishedTime;
	}

	public void setFinishedTime(String finishedTime) {
		this.finishedTime = finishedTime;
	}
	@SerializedName("courierName")
	private String courierName;
	@SerializedName("courierPhone")
	private String courierPhone;
	@SerializedName("deliveryStatus")
	private DeliveryStatusEnum deliveryStatus;
	@SerializedName("deliveryTime")
	private String deliveryTime;

	/**
	 * Constant names are the status values on the wire, and getCaption returns the labels given
	 * here, such as 配送中 for SHIPPED. The enum also has WAITGROUP, GROUPSUCCESS and WAITPAYBALANCE.
	 */
	public enum StatusEnum {
		CREATED("待付款"), PAID("已付款"), SHIPPED("配送中"), PENDING("待自提"), RECEIVED("待评价"), FINISHED("已完成"), CANCELED("作废"), REJECTED("已退款"), RETURNING("退款中"),WAITSHIPPED("待发货"),WAITGROUP("待拼团"),GROUPSUCCESS("已成团"),WAITPAYBALANCE("待付尾款");

		private String caption;

		StatusEnum(String caption) {
			this.caption = caption;
		}

		public String getCaption() {
			return caption;
		}
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public String getCourierPhone() {
		return courierPhone;
	}

	public void setCourierPhone(String courierPhone) {
		this.courierPhone = courierPhone;
	}

	public DeliveryStatusEnum getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(DeliveryStatusEnum deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	private boolean stockUp; //可备货

	public boolean isStockUp() {
		return stockUp;
	}

	public void setStockUp(boolean stockUp) {
		this.stockUp = stockUp;
	}
	private String storePhone;
	/**
	 * Both flags start false; only their setters change them.
	 */
	private boolean riderExpand=false;
	private boolean merchantDistributionExpand=false;

	public String getStorePhone() {
		return storePhone;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	public boolean isRiderExpand() {
		return riderExpand;
	}

	public void setRiderExpand(boolean riderExpand) {
		this.riderExpand = riderExpand;
	}

	public boolean isMerchantDistributionExpand() {
		return merchantDistributionExpand;
	}

	public void setMerchantDistributionExpand(boolean merchantDistributionExpand) {
		this.merchantDistributionExpand = merchantDistributionExpand;
	}
}
