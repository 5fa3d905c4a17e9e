/*
 * Defines the marketing activity kinds, each carrying a display caption, and turns an incoming
 * string into the matching constant by its name.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.gomorelibrary.utils.StringUtils;

import java.io.Serializable;

public enum MarketingTypeEnum implements Serializable {
    /**
     * 推广促销活动
     */
    PROMOTION_ACTIVITY("促销活动"),
    /**
     * 导购商品
     */
    GUIDE_PRODUCT("导购商品"),
    /**
     * 拉新二维码
     */
    PULL_NEW_QRCODE("拉新二维码"),
    /**
     * 发券
     */
    SEND_COUPON("发券"),
    /**
     * 预售商品
     */
    ADVANCE_SELL("预售商品");

    private String caption;

    /**
     * Matches constant names such as "SEND_COUPON", not captions, and case matters; an argument
     * that fails isNotEmpty, or that matches no name, yields null, so callers must check the
     * result.
     */
    public static MarketingTypeEnum getMarketingTypeEnumByString(String state) {
        if (StringUtils.isNotEmpty(state)) {
            for (MarketingTypeEnum s : MarketingTypeEnum.values()) {
                if (s.toString().equals(state)) {
                    return s;
                }
            }
        }
        return null;
    }

    private MarketingTypeEnum(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
