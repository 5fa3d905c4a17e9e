/*
 * Gson maps the server's presale activity JSON onto these fields by the @SerializedName keys.
 * Every field starts null, so a key missing from the JSON leaves its getter returning null. Prices
 * and the rate are BigDecimal so they keep their exact decimal digits.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 预售活动DTO
 */
@ApiModel(description = "预售活动DTO")
public class AdvanceSellActivityDTO implements Serializable {

    /**
     * Each key here equals its field name, so renaming a Java field keeps the JSON key unchanged
     * as long as the annotation stays.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("productId")
    private String productId = null;

    @SerializedName("productName")
    private String productName = null;

    @SerializedName("imageUrl")
    private String imageUrl = null;

    /**
     * The deposit. When it differs from sellPrice the activity is shown as a deposit sale.
     */
    @SerializedName("frontPrice")
    private BigDecimal frontPrice = null;

    /**
     * Compare this with frontPrice using compareTo, not equals: BigDecimal.equals also compares
     * scale, so 10.0 and 10.00 would count as different.
     */
    @SerializedName("sellPrice")
    private BigDecimal sellPrice = null;

    /**
     * A fraction of the price, e.g. 0.05 for five percent.
     */
    @SerializedName("backCashRate")
    private BigDecimal backCashRate = null;

    /**
     * 预售活动ID
     * @return id
     **/
    @ApiModelProperty(value = "预售活动ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 商品ID
     * @return productId
     **/
    @ApiModelProperty(value = "商品ID")
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 商品名称
     * @return productName
     **/
    @ApiModelProperty(value = "商品名称")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 商品图片地址
     * @return imageUrl
     **/
    @ApiModelProperty(value = "商品图片地址")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 定金
     * @return frontPrice
     **/
    @ApiModelProperty(value = "定金")
    public BigDecimal getFrontPrice() {
        // May be null when the JSON lacks frontPrice; callers must check before doing arithmetic.
        return frontPrice;
    }

    public void setFrontPrice(BigDecimal frontPrice) {
        this.frontPrice = frontPrice;
    }

    /**
     * 预售价
     * @return sellPrice
     **/
    @ApiModelProperty(value = "预售价")
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * 分享返现比例
     * @return backCashRate
     **/
    @ApiModelProperty(value = "分享返现比例")
    public BigDecimal getBackCashRate() {
        // Multiply by an amount to get the cash back: a rate of 0.05 on 200 gives 10. Null when
        // the server omits it.
        return backCashRate;
    }

    public void setBackCashRate(BigDecimal backCashRate) {
        this.backCashRate = backCashRate;
    }
}
