/*
 * Holds one product of a flash-sale activity, the element type of GrabActivityDTO's products list.
 * Fields with @SerializedName map to JSON keys of the same text. activityEndDate, activityTime and
 * canShare have no annotation, so Gson's default naming uses their field names as keys. Every
 * accessor only reads or writes its own field, with no checks and no derived values.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ApiModel(description = "活动商品基本信息")
public class GrabActivityProductDTO implements Serializable {
    @SerializedName("activityId")
    private String activityId = null;
    /**
     * Integer rather than int, so a missing stock or limit value stays null instead of becoming 0;
     * callers must check for null before unboxing or doing arithmetic.
     */
    @SerializedName("availableStockAmount")
    private Integer availableStockAmount = null;
    @SerializedName("limitCount")
    private Integer limitCount = null;
    /**
     * Prices and backCashRate are BigDecimal, so they keep the scale they were given; equals
     * treats 9.9 and 9.90 as different, while compareTo treats them as equal.
     */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice = null;
    @SerializedName("price")
    private BigDecimal price = null;
    @SerializedName("productDescription")
    private String productDescription = null;
    @SerializedName("productId")
    private String productId = null;
    @SerializedName("productName")
    private String productName = null;
    /**
     * Stored separately from availableStockAmount; no method here relates the two counts or keeps
     * them consistent.
     */
    @SerializedName("totalStockAmount")
    private Integer totalStockAmount = null;

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("backCashRate")
    private BigDecimal backCashRate;

    /**
     * Nothing in this class fills activityEndDate or activityTime from activityId or any other
     * field; they hold only what a caller sets or a payload supplies.
     */
    private Date activityEndDate;

    /**
     * A preformatted string; unlike GrabActivityDTO.getActivityTime, this getter computes nothing.
     */
    private String activityTime;

    /**
     * A primitive, so it defaults to false, and a payload without this key leaves it false rather
     * than null.
     */
    private boolean canShare;

    public Date getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(Date activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    /**
     * 抢购活动Id
     **/

    @ApiModelProperty(value = "抢购活动Id")
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 可用抢购库存
     **/

    @ApiModelProperty(value = "可用抢购库存")
    public Integer getAvailableStockAmount() {
        return availableStockAmount;
    }

    public void setAvailableStockAmount(Integer availableStockAmount) {
        this.availableStockAmount = availableStockAmount;
    }

    /**
     * 单个商品可抢购数量
     **/

    @ApiModelProperty(value = "单个商品可抢购数量")
    public Integer getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * 原价
     **/

    @ApiModelProperty(value = "原价")
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 活动价格
     **/

    @ApiModelProperty(value = "活动价格")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * 商品描述
     **/

    @ApiModelProperty(value = "商品描述")
    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * 商品Id
     **/

    @ApiModelProperty(value = "商品Id")
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 商品名称
     **/

    @ApiModelProperty(value = "商品名称")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 商品抢购库存
     **/

    @ApiModelProperty(value = "商品抢购库存")
    public Integer getTotalStockAmount() {
        return totalStockAmount;
    }

    public void setTotalStockAmount(Integer totalStockAmount) {
        this.totalStockAmount = totalStockAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BigDecimal getBackCashRate() {

        return backCashRate;
    }

    public void setBackCashRate(BigDecimal backCashRate) {
        this.backCashRate = backCashRate;
    }
}
