/*
 * Carries one group-buying campaign between the service and its clients as a plain mutable bean.
 * Gson maps each field to the JSON key named in its @SerializedName, and the Swagger annotations
 * on the getters supply the API documentation text. No method computes or checks anything: each
 * getter returns the field as last set and each setter stores its argument as given, so null stays
 * null and no price, count or time is compared with another. Three nested enums fix the allowed
 * values of the status, type and campaign-state fields.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 团购活动信息
 */
@ApiModel(description = "团购活动信息")

public class TeamBuyingDTO {
    @SerializedName("business")
    private Business business = null;

    /**
     * 是否能使用券
     */
    @SerializedName("canUseCoupon")
    private Boolean canUseCoupon = null;

    /**
     * 是否能使用积分
     */
    @SerializedName("canUseScore")
    private Boolean canUseScore = null;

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
     * 团购活动描述
     */
    @SerializedName("description")
    private String description = null;

    /**
     * 团购持续时间(秒数)
     */
    @SerializedName("duration")
    private String duration = null;

    /**
     * 团购结束时间
     */
    @SerializedName("endTime")
    private Date endTime = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 团购活动名称
     */
    @SerializedName("name")
    private String name = null;

    /**
     * 所属组织ID
     */
    @SerializedName("orgId")
    private String orgId = null;

    /**
     * 商品原价
     */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice = null;

    /**
     * 团购活动图片
     */
    @SerializedName("picture")
    private String picture = null;

    /**
     * 团购商品Id
     */
    @SerializedName("productId")
    private String productId = null;

    /**
     * 团购商品名称
     */
    @SerializedName("productName")
    private String productName = null;

    /**
     * 是否能够模拟参团
     */
    @SerializedName("simulateJoin")
    private Boolean simulateJoin = null;

    /**
     * 团购开始时间
     */
    @SerializedName("startTime")
    private Date startTime = null;

    /**
     * 状态： 正常NORMAL,已删除 DELETED
     */
    @SerializedName("status")
    private StatusEnum status = null;

    /**
     * 团购规则
     */
    @SerializedName("teamBuyingRule")
    private String teamBuyingRule = null;

    /**
     * 导购提成比率
     */
    @SerializedName("backCashRate")
    private BigDecimal backCashRate;

    /**
     * 团购分享图片
     */
    @SerializedName("sharePicture")
    private String sharePicture;

    /**
     * 团购商品图片url
     */
    @SerializedName("productPicture")
    private String productPicture;

    /**
     * Gson writes and reads this enum by constant name, so the JSON carries "UNOPENED", "STARTED"
     * or "FINISHED". Nothing in this class derives it from startTime or endTime, so whoever fills
     * the DTO must keep it in step with them.
     */
    @SerializedName("teamBuyingStatus")
    private TeamBuyingStatusEnum teamBuyingStatus = null;

    /**
     * Holds COMMON or NEWMEMBER. Because Gson uses the constant name on the wire, renaming either
     * constant changes the value clients see.
     */
    @SerializedName("teamBuyingType")
    private TeamBuyingTypeEnum teamBuyingType = null;

    /**
     * 团长价格
     */
    @SerializedName("teamLeaderPrice")
    private BigDecimal teamLeaderPrice = null;

    /**
     * 团购人数限定
     */
    @SerializedName("teamMemberCount")
    private Integer teamMemberCount = null;

    /**
     * 每人活动参加次数限制
     */
    @SerializedName("teamMemberJoinCount")
    private Integer teamMemberJoinCount = null;

    /**
     * 团员价格
     */
    @SerializedName("teamMemberPrice")
    private BigDecimal teamMemberPrice = null;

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
     * 是否能使用券
     */
    @ApiModelProperty(value = "是否能使用券")
    public Boolean getCanUseCoupon() {
        // Returns the Boolean wrapper itself, so null (never set) stays distinct from false. A
        // caller that unboxes it into a boolean without a null check gets a NullPointerException.
        return canUseCoupon;
    }
    public void setCanUseCoupon(Boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    /**
     * 是否能使用积分
     */
    @ApiModelProperty(value = "是否能使用积分")
    public Boolean getCanUseScore() {
        // Same three-way Boolean as canUseCoupon: null, true or false.
        return canUseScore;
    }
    public void setCanUseScore(Boolean canUseScore) {
        this.canUseScore = canUseScore;
    }

    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        // The creation time is kept as text rather than a Date, so the yyyy-MM-dd HH:mm:ss layout
        // is only as reliable as the string the caller passed in. Nothing here parses or validates
        // it.
        return createTime;
    }
    /**
     * No other setter calls this one, so createTime only changes when it is set explicitly.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        // The identifier is stored and returned only as text. Any conversion to or from a numeric
        // id happens outside this class.
        return creatorId;
    }
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 创建人名称
     */
    @ApiModelProperty(value = "创建人名称")
    public String getCreatorName() {
        return creatorName;
    }
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * 团购活动描述
     */
    @ApiModelProperty(value = "团购活动描述")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 团购持续时间(秒数)
     */
    @ApiModelProperty(value = "团购持续时间(秒数)")
    public String getDuration() {
        // Callers must parse this text themselves, for example "3600" for one hour of seconds. It
        // is neither derived from nor checked against startTime and endTime.
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 团购结束时间
     */
    @ApiModelProperty(value = "团购结束时间")
    public Date getEndTime() {
        // Unlike createTime and updateTime, endTime is a java.util.Date. Its JSON form therefore
        // depends on the date format configured on the Gson instance, not on this class.
        return endTime;
    }
    /**
     * The Date reference is stored, not copied. Later changes to the caller's Date object also
     * change this DTO's endTime.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        // required = true only marks id as required in the generated API documentation. setId
        // accepts null and getId can return null.
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 团购活动名称
     */
    @ApiModelProperty(value = "团购活动名称")
    public String getName() {
        // Free text with no length or emptiness check.
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 所属组织ID
     */
    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        // The organization id is opaque text here; no lookup or format check is done.
        return orgId;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 商品原价
     */
    @ApiModelProperty(value = "商品原价")
    public BigDecimal getOriginalPrice() {
        // Prices are BigDecimal so amounts keep exact decimal digits, and no scale or rounding is
        // applied. Compare them with compareTo, since BigDecimal.equals treats 9.9 and 9.90 as
        // different.
        return originalPrice;
    }
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 团购活动图片
     */
    @ApiModelProperty(value = "团购活动图片")
    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * 团购商品Id
     */
    @ApiModelProperty(value = "团购商品Id")
    public String getProductId() {
        // Kept as text like the other ids. It is not tied to productName or productPicture, so the
        // three can disagree if set separately.
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 团购商品名称
     */
    @ApiModelProperty(value = "团购商品名称")
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 是否能够模拟参团
     */
    @ApiModelProperty(value = "是否能够模拟参团")
    public Boolean getSimulateJoin() {
        // Same null-versus-false distinction as canUseCoupon; no method in this class acts on the
        // flag.
        return simulateJoin;
    }
    public void setSimulateJoin(Boolean simulateJoin) {
        this.simulateJoin = simulateJoin;
    }

    /**
     * 团购开始时间
     */
    @ApiModelProperty(value = "团购开始时间")
    public Date getStartTime() {
        return startTime;
    }
    public void setStartTime(Date startTime) {
        // Stores the caller's Date instance as is, the same way as setEndTime. Nothing checks that
        // startTime comes before endTime.
        this.startTime = startTime;
    }

    /**
     * 状态： 正常NORMAL,已删除 DELETED
     */
    @ApiModelProperty(value = "状态： 正常NORMAL,已删除 DELETED")
    public StatusEnum getStatus() {
        // Returns the stored constant. With Gson's default enum handling, a JSON status string
        // that matches no constant name is read as null, so null here can mean either unset or
        // unrecognized.
        return status;
    }
    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 团购规则
     */
    @ApiModelProperty(value = "团购规则")
    public String getTeamBuyingRule() {
        // The rule is free text; nothing here enforces it against teamMemberCount or the prices.
        return teamBuyingRule;
    }
    public void setTeamBuyingRule(String teamBuyingRule) {
        this.teamBuyingRule = teamBuyingRule;
    }

    /**
     * 团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束
     */
    @ApiModelProperty(value = "团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束")
    public TeamBuyingStatusEnum getTeamBuyingStatus() {
        return teamBuyingStatus;
    }
    public void setTeamBuyingStatus(TeamBuyingStatusEnum teamBuyingStatus) {
        this.teamBuyingStatus = teamBuyingStatus;
    }

    /**
     * 团购类型  COMMON  普通团购   NEWMEMBER  新人团
     */
    @ApiModelProperty(value = "团购类型" +
            " COMMON 普通团购" +
            " NEWMEMBER 新人团")
    public TeamBuyingTypeEnum getTeamBuyingType() {
        // The three concatenated pieces form one description string. Each continuation starts with
        // a space so the words stay separated.
        return teamBuyingType;
    }
    public void setTeamBuyingType(TeamBuyingTypeEnum teamBuyingType) {
        this.teamBuyingType = teamBuyingType;
    }

    /**
     * 团长价格
     */
    @ApiModelProperty(value = "团长价格")
    public BigDecimal getTeamLeaderPrice() {
        // Leader and member prices are independent fields. Nothing here requires either one to be
        // below originalPrice, or the leader price to differ from the member price.
        return teamLeaderPrice;
    }
    public void setTeamLeaderPrice(BigDecimal teamLeaderPrice) {
        this.teamLeaderPrice = teamLeaderPrice;
    }

    /**
     * 团购人数限定
     */
    @ApiModelProperty(value = "团购人数限定")
    public Integer getTeamMemberCount() {
        // Integer, so null means no limit was set. Zero or negative counts are stored without
        // complaint.
        return teamMemberCount;
    }
    public void setTeamMemberCount(Integer teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }

    /**
     * 每人活动参加次数限制
     */
    @ApiModelProperty(value = "每人活动参加次数限制")
    public Integer getTeamMemberJoinCount() {
        // Same Integer handling as teamMemberCount: null when unset, and any value accepted.
        return teamMemberJoinCount;
    }
    public void setTeamMemberJoinCount(Integer teamMemberJoinCount) {
        this.teamMemberJoinCount = teamMemberJoinCount;
    }

    /**
     * 团员价格
     */
    @ApiModelProperty(value = "团员价格")
    public BigDecimal getTeamMemberPrice() {
        return teamMemberPrice;
    }
    public void setTeamMemberPrice(BigDecimal teamMemberPrice) {
        this.teamMemberPrice = teamMemberPrice;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        // Editing other fields does not touch updateTime, so it is refreshed only when a caller
        // sets it.
        this.updateTime = updateTime;
    }

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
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
     */
    @ApiModelProperty(value = "最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }
    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    @ApiModelProperty(value = "商品业态")
    public Business getBusiness() {
        // This getter carries the only Swagger description of the business field.
        return business;
    }
    public void setBusiness(Business business) {
        this.business = business;
    }

    /**
     * 导购提成比率
     */
    @ApiModelProperty(value = "导购提成比率")
    public BigDecimal getBackCashRate() {
        // Stored as given with no scale or range check. The class does not fix whether the rate is
        // a fraction or a percentage.
        return backCashRate;
    }
    public void setBackCashRate(BigDecimal backCashRate) {
        this.backCashRate = backCashRate;
    }

    /**
     * 团购分享图片
     */
    @ApiModelProperty(value = "团购分享图片")
    public String getSharePicture() {
        return sharePicture;
    }
    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    /**
     * 团购商品图片url
     */
    @ApiModelProperty(value = "团购商品图片url")
    public String getProductPicture() {
        // productPicture, picture and sharePicture are three independent strings, and none falls
        // back to another when null.
        return productPicture;
    }
    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    /**
     * 状态： 正常NORMAL,已删除 DELETED
     */
    public enum StatusEnum {
        /**
         * Holds three constants, so Gson accepts CREATED as well as the NORMAL and DELETED values
         * named in the Javadoc.
         */
        CREATED,NORMAL,DELETED
    }

    /**
     * Its meaning is documented only on getTeamBuyingType's annotation.
     */
    public enum TeamBuyingTypeEnum {
        COMMON,NEWMEMBER
    }

    /**
     * 团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束
     */
    public enum TeamBuyingStatusEnum {
        /**
         * Declared in lifecycle order, so ordinal() and compareTo follow UNOPENED, STARTED,
         * FINISHED. Reordering the constants would change those results but not the JSON, which
         * uses names.
         */
        UNOPENED,STARTED,FINISHED
    }

}
