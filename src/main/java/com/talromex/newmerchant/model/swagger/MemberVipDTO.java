package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 会员等级VIP设置
 * <p>
 * Read once after login and kept in NewMerchantApplication.memberVipDTO.
 */
@ApiModel(description = "会员等级VIP设置")
public class MemberVipDTO implements Serializable {

    /**
     * Primitive boolean, so a payload without openMemberPrice reads as false: member prices are
     * used only when the server turns them on.
     */
    @SerializedName("openMemberPrice")
    private boolean openMemberPrice;

    /**
     * Null when the payload has no priceLabel, even while openMemberPrice is true, so a display
     * needs a fallback text.
     */
    @SerializedName("priceLabel")
    private String priceLabel = null;

    /**
     * 是否开启会员价
     * @return openMemberPrice
     **/
    @ApiModelProperty(value = "是否开启会员价")
    public boolean isOpenMemberPrice() {
        // Returns false both when the server sends false and when it omits the key; the two cases
        // cannot be told apart here.
        return openMemberPrice;
    }

    public void setOpenMemberPrice(boolean openMemberPrice) {
        this.openMemberPrice = openMemberPrice;
    }

    /**
     * 会员价标签，如"会员价"
     * @return priceLabel
     **/
    @ApiModelProperty(value = "会员价标签")
    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }
}
