/*
 * Gson-mapped description of a coupon activity. It covers the coupon's look and value, how long
 * issued coupons stay valid, how many may be issued, claimed and used, which stores accept it, and
 * who created or last changed it. Every field starts null and is reached only through plain
 * getters and setters, and the ApiModelProperty annotations on the getters feed the Swagger model.
 * Three nested enums limit the service, validity mode and status values. Gson reads and writes
 * these by constant name, and a name it does not know turns into null.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 券活动列表DTO
 **/
@ApiModel(description = "券活动列表DTO")
public class CouponActivityDTO {

    /**
     * 服务类型
     */
    @SerializedName("service")
    private ServiceEnum service = null;

    /**
     * The constants travel as their names, so renaming one changes the JSON value that is sent and
     * expected.
     */
    public enum ServiceEnum {
        GM,

        HD
    }

    /**
     * Unlike the other getters, this one carries no ApiModelProperty, so service gets no
     * description in the generated model.
     */
    public ServiceEnum getService() {
        return service;
    }

    public void setService(ServiceEnum service) {
        this.service = service;
    }

    /**
     * Rate and face value are BigDecimal so their decimal digits stay exact, with none of the
     * rounding that binary floating point brings.
     */
    @SerializedName("rate")
    private BigDecimal rate = null;

    @SerializedName("faceValue")
    private BigDecimal faceValue = null;

    @SerializedName("background")
    private String background = null;

    /**
     * Balance is the remaining count, read together with total. For example, total 100 and balance
     * 30 means 70 have gone out.
     */
    @SerializedName("balance")
    private Integer balance = null;

    /**
     * bytimeDays, bytimeStart and bytimeEnd hold the validity settings. This class requires none
     * of them, whatever bytimeMode says.
     */
    @SerializedName("bytimeDays")
    private Integer bytimeDays = null;

    @SerializedName("bytimeEnd")
    private Date bytimeEnd = null;

    /**
     * The meaning of each validity mode is listed in the getBytimeMode description.
     */
    public enum BytimeModeEnum {
        APPOINTEDTIME,

        APPOINTEDDAY,

        APPOINTEDSCOPE
    }

    @SerializedName("bytimeMode")
    private BytimeModeEnum bytimeMode = null;

    @SerializedName("bytimeStart")
    private Date bytimeStart = null;

    @SerializedName("couponTypeId")
    private String couponTypeId = null;

    @SerializedName("couponTypeName")
    private String couponTypeName = null;

    /**
     * createTime is a plain String, not a Date, so Gson passes it through as text. Parsing the
     * format named in its description is up to the reader.
     */
    @SerializedName("createTime")
    private String createTime = null;

    @SerializedName("creatorId")
    private String creatorId = null;

    @SerializedName("creatorName")
    private String creatorName = null;

    @SerializedName("description")
    private String description = null;

    /**
     * endDate and startDate are Date values, which Gson converts using its configured date
     * handling, unlike the string createTime and updateTime.
     */
    @SerializedName("endDate")
    private Date endDate = null;

    @SerializedName("function")
    private FunctionEnum function = null;

    @SerializedName("id")
    private String id = null;

    @SerializedName("logo")
    private String logo = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("orgId")
    private String orgId = null;

    /**
     * The usage and claim limits are Integer wrappers, so a missing value stays null and is kept
     * apart from an explicit 0.
     */
    @SerializedName("perBillUseNum")
    private Integer perBillUseNum = null;

    @SerializedName("perDayUseNum")
    private Integer perDayUseNum = null;

    @SerializedName("perGetNum")
    private Integer perGetNum = null;

    @SerializedName("photo")
    private String photo = null;

    @SerializedName("startDate")
    private Date startDate = null;

    /**
     * The getStatus description states the meaning of each lifecycle constant.
     */
    public enum StatusEnum {
        UNCOMMIT,

        COMMIT,

        OBSOLETE
    }

    @SerializedName("status")
    private StatusEnum status = null;

    @SerializedName("storeAll")
    private Boolean storeAll = null;

    /**
     * Per its description this list is null when the activity applies to all stores. Iterating it
     * without first checking storeAll can therefore hit null.
     */
    @SerializedName("storeScope")
    private List<SimpleStoreDTO> storeScope = null;

    @SerializedName("total")
    private Integer total = null;

    @SerializedName("updateTime")
    private String updateTime = null;

    @SerializedName("updatorId")
    private String updatorId = null;

    @SerializedName("updatorName")
    private String updatorName = null;

    /**
     * 券折扣率
     *
     * @return rate
     **/
    @ApiModelProperty(value = "券折扣率")
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * 面额
     *
     * @return faceValue
     **/
    @ApiModelProperty(value = "面额")
    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * 券背景图
     *
     * @return background
     **/
    @ApiModelProperty(value = "券背景图")
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * 券活动剩余数量
     *
     * @return balance
     **/
    @ApiModelProperty(value = "券活动剩余数量")
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * 有效期天数
     *
     * @return bytimeDays
     **/
    @ApiModelProperty(value = "有效期天数")
    public Integer getBytimeDays() {
        return bytimeDays;
    }

    public void setBytimeDays(Integer bytimeDays) {
        this.bytimeDays = bytimeDays;
    }

    /**
     * 有效期结束时间
     *
     * @return bytimeEnd
     **/
    @ApiModelProperty(value = "有效期结束时间")
    public Date getBytimeEnd() {
        return bytimeEnd;
    }

    public void setBytimeEnd(Date bytimeEnd) {
        this.bytimeEnd = bytimeEnd;
    }

    /**
     * 有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段)
     *
     * @return bytimeMode
     **/
    @ApiModelProperty(value = "有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段)")
    public BytimeModeEnum getBytimeMode() {
        return bytimeMode;
    }

    public void setBytimeMode(BytimeModeEnum bytimeMode) {
        this.bytimeMode = bytimeMode;
    }

    /**
     * 有效期开始时间
     *
     * @return bytimeStart
     **/
    @ApiModelProperty(value = "有效期开始时间")
    public Date getBytimeStart() {
        return bytimeStart;
    }

    public void setBytimeStart(Date bytimeStart) {
        this.bytimeStart = bytimeStart;
    }

    /**
     * 券类型id
     *
     * @return couponTypeId
     **/
    @ApiModelProperty(value = "券类型id")
    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    /**
     * 券类型名称
     *
     * @return couponTypeName
     **/
    @ApiModelProperty(value = "券类型名称")
    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     *
     * @return createTime
     **/
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     *
     * @return creatorId
     **/
    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 创建人名称
     *
     * @return creatorName
     **/
    @ApiModelProperty(value = "创建人名称")
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * 券活动描述
     *
     * @return description
     **/
    @ApiModelProperty(value = "券活动描述")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 券活动结束时间
     *
     * @return endDate
     **/
    @ApiModelProperty(value = "券活动结束时间")
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * 券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券
     *
     * @return function
     **/
    @ApiModelProperty(value = "券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券")
    public FunctionEnum getFunction() {
        return function;
    }

    public void setFunction(FunctionEnum function) {
        this.function = function;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     *
     * @return id
     **/
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        // id is the only property marked required in the Swagger model; nothing in this class
        // enforces it at runtime.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 券logo
     *
     * @return logo
     **/
    @ApiModelProperty(value = "券logo")
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * 券活动名称
     *
     * @return name
     **/
    @ApiModelProperty(value = "券活动名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 所属组织ID
     *
     * @return orgId
     **/
    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 每笔交易的使用券数
     *
     * @return perBillUseNum
     **/
    @ApiModelProperty(value = "每笔交易的使用券数")
    public Integer getPerBillUseNum() {
        return perBillUseNum;
    }

    public void setPerBillUseNum(Integer perBillUseNum) {
        this.perBillUseNum = perBillUseNum;
    }

    /**
     * 每人每天使用数量限制
     *
     * @return perDayUseNum
     **/
    @ApiModelProperty(value = "每人每天使用数量限制")
    public Integer getPerDayUseNum() {
        return perDayUseNum;
    }

    public void setPerDayUseNum(Integer perDayUseNum) {
        this.perDayUseNum = perDayUseNum;
    }

    /**
     * 每人领取数量限制
     *
     * @return perGetNum
     **/
    @ApiModelProperty(value = "每人领取数量限制")
    public Integer getPerGetNum() {
        return perGetNum;
    }

    public void setPerGetNum(Integer perGetNum) {
        this.perGetNum = perGetNum;
    }

    /**
     * 券活动图片
     *
     * @return photo
     **/
    @ApiModelProperty(value = "券活动图片")
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * 券活动开始时间
     *
     * @return startDate
     **/
    @ApiModelProperty(value = "券活动开始时间")
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * 状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废)
     *
     * @return status
     **/
    @ApiModelProperty(value = "状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废)")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 是否全门店通用
     *
     * @return storeAll
     **/
    @ApiModelProperty(value = "是否全门店通用")
    public Boolean getStoreAll() {
        // Boolean rather than boolean, so an activity with no value stays null instead of reading
        // as false.
        return storeAll;
    }

    public void setStoreAll(Boolean storeAll) {
        this.storeAll = storeAll;
    }

    /**
     * 门店范围 ，如果为全场通用，该值为null
     *
     * @return storeScope
     **/
    @ApiModelProperty(value = "门店范围 ，如果为全场通用，该值为null")
    public List<SimpleStoreDTO> getStoreScope() {
        // Returns the stored list itself, not a copy, so changes made through it show up in this
        // object.
        return storeScope;
    }

    public void setStoreScope(List<SimpleStoreDTO> storeScope) {
        this.storeScope = storeScope;
    }

    /**
     * 券活动总数量
     *
     * @return total
     **/
    @ApiModelProperty(value = "券活动总数量")
    public Integer getTotal() {
        // Total is the full issuable count and is paired with balance. Both are nullable, so check
        // for null before doing arithmetic with them.
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     *
     * @return updateTime
     **/
    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        // updateTime is text like createTime, so comparing two of them as dates needs them parsed
        // in the stated format first.
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
     *
     * @return updatorId
     **/
    @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getUpdatorId() {
        // updatorId, like creatorId and id, holds a numeric id as a String, so compare it with
        // equals and not by numeric order.
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    /**
     * 最后更新人名称
     *
     * @return updatorName
     **/
    @ApiModelProperty(value = "最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

}
