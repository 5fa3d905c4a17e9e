/*
 * One row of a sales ranking: a product name with its units sold and its sales amount. Both
 * numbers are BigDecimal, so fractional counts and money keep exact decimal digits. Gson fills
 * each field from the JSON key of the same name.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品销售排行
 */
@ApiModel(description = "商品销售排行")
public class ProductListDTO implements Serializable {

    @SerializedName("name")
    private String name = null;

    /**
     * Unlike saleAmount this is a quantity, so summing rows means adding saleCount values with
     * BigDecimal.add. A null left by a missing key must be skipped or treated as zero first.
     */
    @SerializedName("saleCount")
    private BigDecimal saleCount = null;

    @SerializedName("saleAmount")
    private BigDecimal saleAmount = null;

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
     * 销量
     * @return saleCount
     **/
    @ApiModelProperty(value = "销量")
    public BigDecimal getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(BigDecimal saleCount) {
        this.saleCount = saleCount;
    }

    /**
     * 销售额
     * @return saleAmount
     **/
    @ApiModelProperty(value = "销售额")
    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }
}
