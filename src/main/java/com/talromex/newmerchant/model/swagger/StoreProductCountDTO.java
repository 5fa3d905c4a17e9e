/*
 * Pairs an on-shelf or off-shelf status, typed as Constant.UpDownType, with the number of a
 * store's products in that status.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import com.talromex.newmerchant.base.Constant;

import java.io.Serializable;

/**
 * 门店商品按状态计数
 */
@ApiModel(description = "门店商品按状态计数")
public class StoreProductCountDTO implements Serializable {

    @SerializedName("status")
    private Constant.UpDownType status = null;

    /**
     * Boxed Integer: a missing count reads as null rather than zero, so handle null explicitly
     * before adding counts together.
     */
    @SerializedName("count")
    private Integer count = null;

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

    /**
     * 该状态的商品数
     * @return count
     **/
    @ApiModelProperty(value = "该状态的商品数")
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
