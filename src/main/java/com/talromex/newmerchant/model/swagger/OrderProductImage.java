/*
 * Holds the exchange scores of one order product, read from the JSON key exchangeScores.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品图片
 */
@ApiModel(description = "订单商品图片")
public class OrderProductImage implements Serializable {

    /**
     * Scores paid for this product; OrderListDTO.getAllExchangeScores() sums them.
     */
    @SerializedName("exchangeScores")
    private BigDecimal exchangeScores = null;

    /**
     * 兑换所需积分
     * @return exchangeScores
     **/
    @ApiModelProperty(value = "兑换所需积分")
    public BigDecimal getExchangeScores() {
        // Returns null when the payload has no exchangeScores, so code adding these values must
        // skip or replace null before calling BigDecimal.add.
        return exchangeScores;
    }

    public void setExchangeScores(BigDecimal exchangeScores) {
        this.exchangeScores = exchangeScores;
    }
}
