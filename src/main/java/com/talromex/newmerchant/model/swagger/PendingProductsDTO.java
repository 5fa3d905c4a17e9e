/*
 * Holds one row of the pending-pickup summary: a product's id, name, image and outstanding
 * quantity. Gson fills each field from the JSON key named in its annotation, and a field is left
 * null when that key is absent.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 待取货商品汇总：所选日期内已下单、尚未被顾客取走的商品及其数量。
 */
@ApiModel(description = "待取货商品汇总")
public class PendingProductsDTO implements Serializable {

    @SerializedName("productId")
    private String productId = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image")
    private String image = null;

    /**
     * BigDecimal keeps an exact decimal quantity; compare values with compareTo, since equals
     * treats 2.0 and 2.00 as different.
     */
    @SerializedName("productNum")
    private BigDecimal productNum = null;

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
     * 待取货数量
     * @return productNum
     **/
    @ApiModelProperty(value = "待取货数量")
    public BigDecimal getProductNum() {
        return productNum;
    }

    /**
     * Accepts null, which is what a missing productNum key produces, so callers doing arithmetic
     * on the getter must check for null first.
     */
    public void setProductNum(BigDecimal productNum) {
        this.productNum = productNum;
    }
}
