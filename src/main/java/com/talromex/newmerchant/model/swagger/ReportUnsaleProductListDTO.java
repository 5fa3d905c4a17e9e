/*
 * One row of the slow-selling report. It gives a store product's id, name, image and price, how
 * many days were counted, what the product sold in that span, and whether it is listed for sale.
 * Gson fills each field from the JSON key named in its annotation.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import com.talromex.newmerchant.base.Constant;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 滞销商品：一段天数内销量低的门店商品，带上下架状态。
 */
@ApiModel(description = "滞销商品")
public class ReportUnsaleProductListDTO implements Serializable {

    @SerializedName("productId")
    private String productId = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image")
    private String image = null;

    /**
     * BigDecimal keeps the price exact; compare prices with compareTo, since equals sees 9.9 and
     * 9.90 as unequal.
     */
    @SerializedName("sellPrice")
    private BigDecimal sellPrice = null;

    /**
     * This day count gives saleCount its meaning. For example, saleDay 30 with saleCount 2 means
     * two units sold across those 30 days, so rows with different saleDay values cannot be
     * compared directly.
     */
    @SerializedName("saleDay")
    private Integer saleDay = null;

    @SerializedName("saleCount")
    private BigDecimal saleCount = null;

    /**
     * Typed with the UpDownType enum from Constant, so the JSON text must match one of that enum's
     * constants or the field reads as null.
     */
    @SerializedName("status")
    private Constant.UpDownType status = null;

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
     * @return name
     **/
    @ApiModelProperty(value = "商品名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 商品图片
     * @return image
     **/
    @ApiModelProperty(value = "商品图片")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 售价
     * @return sellPrice
     **/
    @ApiModelProperty(value = "售价")
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * 统计天数
     * @return saleDay
     **/
    @ApiModelProperty(value = "统计天数")
    public Integer getSaleDay() {
        return saleDay;
    }

    public void setSaleDay(Integer saleDay) {
        this.saleDay = saleDay;
    }

    /**
     * 统计天数内的销量
     * @return saleCount
     **/
    @ApiModelProperty(value = "统计天数内的销量")
    public BigDecimal getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(BigDecimal saleCount) {
        this.saleCount = saleCount;
    }

    /**
     * 上下架状态 ON：上架，OFF：下架
     * @return status
     **/
    @ApiModelProperty(value = "上下架状态 ON：上架，OFF：下架")
    public Constant.UpDownType getStatus() {
        return status;
    }

    public void setStatus(Constant.UpDownType status) {
        this.status = status;
    }
}
