/*
 * Carries one coupon's data between server and clients: every field but isSelect has a Gson
 * @SerializedName equal to its own name, so JSON keys match the Java names, and most getters carry
 * Swagger @ApiModelProperty text for the API docs. All values are set and read through plain
 * accessors with no validation; the one piece of logic is getFunction, which reports CASH when no
 * function is stored. Gson reads and writes the fields directly, not the getters, so that default
 * never appears in serialized output. Every field type is itself Serializable, which Java
 * serialization of this class relies on.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * CouponDTO
 */
@ApiModel(description = "券DTO")
public class CouponDTO implements Serializable{
     /**
     * 领取时间
     */
    @SerializedName("assignTime")
    private Date assignTime = null;

    /**
     * 券背景图
     */
    @SerializedName("background")
    private String background = null;

    /**
     * 余额
     */
    @SerializedName("balance")
    private BigDecimal balance = null;

    /**
     * 有效期截止时间
     */
    @SerializedName("bytimeEnd")
    private Date bytimeEnd = null;

    /**
     * 有效期开始时间，可空。空表示不限制
     */
    @SerializedName("bytimeStart")
    private Date bytimeStart = null;

    /**
     * 卡号
     */
    @SerializedName("cardNum")
    private String cardNum = null;

    /**
     * 活动id
     */
    @SerializedName("couponActivityId")
    private String couponActivityId = null;

    /**
     * 活动名称
     */
    @SerializedName("couponActivityName")
    private String couponActivityName = null;

    /**
     * 券类型ID
     */
    @SerializedName("couponTypeId")
    private String couponTypeId = null;

    /**
     * 券类型名称
     */
    @SerializedName("couponTypeName")
    private String couponTypeName = null;

    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("createTime")
    private String createTime = null;

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("creatorId")
    private String creatorId = null;

    /**
     * 创建人名称
     */
    @SerializedName("creatorName")
    private String creatorName = null;

    /**
     * 外部卡号，只有卡服务不是 {@link EnumCouponTypeService#GM}时才有此值
     */
    @SerializedName("externalCardNum")
    private String externalCardNum = null;

    /**
     * 券服务类型
     */
    @SerializedName("couponServiceType")
    private com.talromex.newmerchant.model.swagger.CouponServiceType couponServiceType = null;

    /**
     * 面额
     */
    @SerializedName("faceValue")
    private BigDecimal faceValue = null;

    /**
     * 券功能
     */
    @SerializedName("function")
    private FunctionEnum function = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 券logo
     */
    @SerializedName("logo")
    private String logo = null;

    /**
     * 会员ID
     */
    @SerializedName("memberId")
    private String memberId = null;

    /**
     * 会员手机号
     */
    @SerializedName("memberMobile")
    private String memberMobile = null;

    /**
     * 所属组织ID
     */
    @SerializedName("orgId")
    private String orgId = null;

    /**
     * 券折扣率
     */
    @SerializedName("rate")
    private BigDecimal rate = null;

    /**
     * 备注
     */
    @SerializedName("remark")
    private String remark = null;
    
    /**
     * 满减券的使用金额
     */
    @SerializedName("useAmountLimit")
    private BigDecimal useAmountLimit = null;
    
    
    /**
     * 券状态
     */
    public enum StatusEnum {
        /**
         * Gson converts status by constant name, so renaming a constant changes the JSON value it
         * produces and accepts, and an incoming name not in this list is read as null rather than
         * raising an error.
         */
        MADE,
        UNUSED,
        OPEN,
        USED,
        EXPIRE,
        CANCEL,
        ABORTED,
        HISTORY;
    }
    
    /**
     * Unlike function, status has no fallback in its getter, so it stays null whenever the payload
     * omitted it or nothing set it.
     */
    @SerializedName("status")
    private StatusEnum status = null;
     /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("updateTime")
    private String updateTime = null;

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("updatorId")
    private String updatorId = null;

    /**
     * 最后更新人名称
     */
    @SerializedName("updatorName")
    private String updatorName = null;

    /**
     * 是否查看过
     */
    @SerializedName("visited")
    private Boolean visited = null;
    
    @SerializedName("useRule")
    private String useRule = null;
    @SerializedName("activityRemark")
    private String activityRemark = null;
    /**
     * Primitive boolean, so it cannot be null: a payload without allProduct leaves it false, and
     * Gson always writes it, unlike the null-initialized wrapper fields that Gson skips by
     * default.
     */
    @SerializedName("allProduct")
    private boolean allProduct;
    private boolean isSelect;
    public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
     * 领取时间
     * @return assignTime
     */
    @ApiModelProperty(value = "领取时间")
    public Date getAssignTime() {
        return assignTime;
    }

    /**
     * The Date reference is kept as given, so the caller and this DTO share one mutable object;
     * the same holds for the other Date setters and the getters that return them.
     */
    public void setAssignTime(Date assignTime) {
        this.assignTime = assignTime;
    }

    /**
     * 券背景图
     * @return background
     */
    @ApiModelProperty(value = "券背景图")
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * 余额
     * @return balance
     */
    @ApiModelProperty(value = "余额")
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * BigDecimal keeps exact decimal amounts and is immutable, so storing the caller's instance
     * directly is enough to keep this value fixed.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * 有效期截止时间
     * @return bytimeEnd
     */
    @ApiModelProperty(value = "有效期截止时间")
    public Date getBytimeEnd() {
        // Returned as stored; a null end date is passed on to callers unchanged, so any expiry
        // check on it has to handle null itself.
        return bytimeEnd;
    }

    /**
     * Each validity bound is set on its own; nothing here ties bytimeEnd to bytimeStart, so their
     * order is left to the caller.
     */
    public void setBytimeEnd(Date bytimeEnd) {
        this.bytimeEnd = bytimeEnd;
    }

    /**
     * 有效期开始时间，可空。空表示不限制
     * @return bytimeStart
     */
    @ApiModelProperty(value = "有效期开始时间，可空。空表示不限制")
    public Date getBytimeStart() {
        return bytimeStart;
    }

    public void setBytimeStart(Date bytimeStart) {
        this.bytimeStart = bytimeStart;
    }

    /**
     * 卡号
     * @return cardNum
     */
    @ApiModelProperty(value = "卡号")
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * 活动id
     * @return couponActivityId
     */
    @ApiModelProperty(value = "活动id")
    public String getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    /**
     * 活动名称
     * @return couponActivityName
     */
    @ApiModelProperty(value = "活动名称")
    public String getCouponActivityName() {
        return couponActivityName;
    }

    public void setCouponActivityName(String couponActivityName) {
        this.couponActivityName = couponActivityName;
    }

    /**
     * 券类型ID
     * @return couponTypeId
     */
    @ApiModelProperty(value = "券类型ID")
    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    /**
     * 券类型名称
     * @return couponTypeName
     */
    @ApiModelProperty(value = "券类型名称")
    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     * @return createTime
     */
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Kept as text and never parsed, so the stated pattern is only a convention; unlike the Date
     * fields, its JSON form does not depend on the Gson date format.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     * @return creatorId
     */
    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 创建人名称
     * @return creatorName
     */
    @ApiModelProperty(value = "创建人名称")
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * 外部卡号，只有卡服务不是 {@link EnumCouponTypeService#GM}时才有此值
     * @return externalCardNum
     */
    @ApiModelProperty(value = "外部卡号，只有卡服务不是 {@link EnumCouponTypeService#GM}时才有此值")
    public String getExternalCardNum() {
        return externalCardNum;
    }

    public void setExternalCardNum(String externalCardNum) {
        this.externalCardNum = externalCardNum;
    }

    /**
     * 券服务类型
     * @return couponServiceType
     */
    @ApiModelProperty(value = "券服务类型")
    public com.talromex.newmerchant.model.swagger.CouponServiceType getCouponServiceType() {
        return couponServiceType;
    }

    /**
     * The enum lives in this package, so the fully qualified name resolves to the same type; Gson
     * writes it as GM or HD.
     */
    public void setCouponServiceType(com.talromex.newmerchant.model.swagger.CouponServiceType couponServiceType) {
        this.couponServiceType = couponServiceType;
    }

    /**
     * 面额
     * @return faceValue
     */
    @ApiModelProperty(value = "面额")
    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * 券功能
     * @return function
     */
    @ApiModelProperty(value = "券功能")
    public FunctionEnum getFunction() {
        // 为null时默认CASH
        return function != null ? function : FunctionEnum.CASH;
    }

    /**
     * Storing null is allowed and null is what Gson serializes, but getFunction answers CASH for
     * it, so code reading through the getter cannot tell an unset function from an explicit CASH.
     */
    public void setFunction(FunctionEnum function) {
        this.function = function;
    }
    
    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     * @return id
     */
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }

    /**
     * The Swagger annotation marks id as required, but that only affects the API docs; the setter
     * accepts null and nothing here checks it.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 券logo
     * @return logo
     */
    @ApiModelProperty(value = "券logo")
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * 会员ID
     * @return memberId
     */
    @ApiModelProperty(value = "会员ID")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 会员手机号
     * @return memberMobile
     */
    @ApiModelProperty(value = "会员手机号")
    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    /**
     * 所属组织ID
     * @return orgId
     */
    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 券折扣率
     * @return rate
     */
    @ApiModelProperty(value = "券折扣率")
    public BigDecimal getRate() {
        return rate;
    }

    /**
     * No scale or range is imposed on the rate; whatever the caller passes is stored and
     * serialized as is.
     */
    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * 备注
     * @return remark
     */
    @ApiModelProperty(value = "备注")
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 券状态 已生成MADE,已发放OPEN,已使用USED,已过期EXPIRE,已作废CANCEL;
     * @return status
     */
    @ApiModelProperty(value = "券状态 已生成MADE,已发放OPEN,已使用USED,已过期EXPIRE,已作废CANCEL;")
    public StatusEnum getStatus() {
        return status;
    }

    /**
     * Accepts any of the eight StatusEnum constants or null; there is no transition check between
     * states.
     */
    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     * @return updateTime
     */
    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
     * @return updatorId
     */
    @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    /**
     * 最后更新人名称
     * @return updatorName
     */
    @ApiModelProperty(value = "最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    /**
     * 是否查看过
     * @return visited
     */
    @ApiModelProperty(value = "是否查看过")
    public Boolean getVisited() {
        return visited;
    }

    /**
     * A Boolean wrapper rather than a primitive, so it has three states: null when never set or
     * absent from JSON, true, or false.
     */
    public void setVisited(Boolean visited) {
        this.visited = visited;
    }
    
    public String getUseRule() {
        return useRule;
    }

    /**
     * Stored and returned as free text with no parsing, so any rule format is interpreted by the
     * reader of this DTO, not here.
     */
    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    /**
     * 券活动描述
     * @return activityRemark
     */
    @ApiModelProperty(value = "券活动描述")
    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    /**
     * Because the getter uses the is prefix on a field already named allProduct, the bean property
     * name matches the JSON key allProduct, unlike the isSelect pair above.
     */
    @ApiModelProperty(value = "是否全部商品使用")
    public boolean isAllProduct() {
        return allProduct;
    }

    public void setAllProduct(boolean allProduct) {
        this.allProduct = allProduct;
    }
    
    /**
     * 满减券的使用金额
     * @return useAmountLimit
     */
    @ApiModelProperty(value = "满减券的使用金额")
    public BigDecimal getUseAmountLimit() {
    	return useAmountLimit;
    }
    
	/**
	 * Null means no amount was set, so code comparing an order total against this threshold must
	 * check for null before calling compareTo.
	 */
	public void setUseAmountLimit(BigDecimal useAmountLimit) {
		this.useAmountLimit = useAmountLimit;
	}
}
