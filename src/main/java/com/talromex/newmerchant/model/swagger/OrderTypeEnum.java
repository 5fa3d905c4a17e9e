/*
 * Lists the order types with display captions. Gson reads and writes them by constant name, such
 * as GRAB, and getCaption returns the label.
 */
package com.talromex.newmerchant.model.swagger;

import java.io.Serializable;

public enum OrderTypeEnum implements Serializable {
    COMMON("零售订单"),OFFLINE("线下订单"),GRAB("秒杀订单"),TEAMBUING("拼团订单"),ADVANCE_SELL("预售订单"),SCORE_PRICE("积分订单"),BARGIN("砍价订单"),PENNY("抽奖订单"),COMPOSE("组合订单");

    private String caption;

    OrderTypeEnum(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
