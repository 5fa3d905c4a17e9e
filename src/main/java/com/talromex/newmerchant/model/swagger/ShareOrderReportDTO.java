/*
 * Holds share statistics read from the server: times shared, orders placed through shares and the
 * amount those orders came to.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 分享单统计
 */
@ApiModel(description = "分享单统计")
public class ShareOrderReportDTO implements Serializable {

    /**
     * Boxed Integer, so a key missing from the response leaves null, and unboxing it into an int
     * throws NullPointerException; check before doing arithmetic.
     */
    @SerializedName("shareCount")
    private Integer shareCount = null;

    @SerializedName("shareOrderCount")
    private Integer shareOrderCount = null;

    /**
     * Compare amounts with compareTo, not equals: new BigDecimal("2.0").equals(new
     * BigDecimal("2.00")) is false because the scales differ.
     */
    @SerializedName("shareOrderAmount")
    private BigDecimal shareOrderAmount = null;

    /**
     * 分享次数
     * @return shareCount
     **/
    @ApiModelProperty(value = "分享次数")
    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * 分享成交单数
     * @return shareOrderCount
     **/
    @ApiModelProperty(value = "分享成交单数")
    public Integer getShareOrderCount() {
        return shareOrderCount;
    }

    public void setShareOrderCount(Integer shareOrderCount) {
        this.shareOrderCount = shareOrderCount;
    }

    /**
     * 分享成交金额
     * @return shareOrderAmount
     **/
    @ApiModelProperty(value = "分享成交金额")
    public BigDecimal getShareOrderAmount() {
        return shareOrderAmount;
    }

    public void setShareOrderAmount(BigDecimal shareOrderAmount) {
        this.shareOrderAmount = shareOrderAmount;
    }
}
