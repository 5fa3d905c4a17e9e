/*
 * Gift-card activity data returned to clients: fields mapped by Gson under matching JSON names,
 * with plain getters and setters that store and return values unchanged, no validation and no
 * derived values.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.Date;

/**
 * 卡卡片信息返回DTO
 */
@ApiModel(description = "礼品卡信息")
public class GiftCardActivityRDTO {

	/**
     * 卡卡片id
     */
    @SerializedName("id")
    private String id = null;
    
    /**
     * 活动开始时间
     */
    @SerializedName("beginDate")
    private Date beginDate = null;
    
    /**
     * 活动结束时间
     */
    @SerializedName("endDate")
    private Date endDate = null;
    
    /**
     * 卡片id
     */
    @SerializedName("giftCardId")
    private String giftCardId = null;

    /**
     * 计次卡买赠关联id
     */
    @SerializedName("giftCardActivityId")
    private String giftCardActivityId= null;

    /**
     * 卡片图片地址
     */
    @SerializedName("giftCardImageUrl")
    private String giftCardImageUrl= null;
    
    /**
     * 卡片名称
     */
    @SerializedName("giftCardActivityName")
    private String giftCardActivityName= null;
    
    /**
     * An Integer wrapper, so null means the value was never set or absent from JSON, which is
     * different from an explicit 0.
     */
    @SerializedName("orderNumber")
    private Integer orderNumber = null;



	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	/**
	 * The begin date is stored without checking it against endDate, so callers decide what an
	 * inverted or half-open range means.
	 */
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Date is mutable and the reference is kept as given, so the caller and this object share it.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getGiftCardId() {
		return giftCardId;
	}

	public void setGiftCardId(String giftCardId) {
		this.giftCardId = giftCardId;
	}

	public String getGiftCardActivityId() {
		return giftCardActivityId;
	}

	public void setGiftCardActivityId(String giftCardActivityId) {
		this.giftCardActivityId = giftCardActivityId;
	}

	public String getGiftCardImageUrl() {
		return giftCardImageUrl;
	}

	/**
	 * The image address is stored as plain text; nothing here checks that it is a valid URL.
	 */
	public void setGiftCardImageUrl(String giftCardImageUrl) {
		this.giftCardImageUrl = giftCardImageUrl;
	}

	public String getGiftCardActivityName() {
		return giftCardActivityName;
	}

	public void setGiftCardActivityName(String giftCardActivityName) {
		this.giftCardActivityName = giftCardActivityName;
	}

	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}
	
	
	
}
