/*
 * Delivery states, each paired with a Chinese display caption returned by getCaption; Gson and
 * valueOf still go by the constant names.
 */
package com.talromex.newmerchant.model.swagger;

import java.io.Serializable;

public enum DeliveryStatusEnum  implements Serializable{
    WAITDISPATCH("待调度"),
    CREATE("已接单,待配送"),
    SHIP("配送中"),
    RECEIVE("已送达"),
    CANCELED("已取消"),
    FAILD("配送失败");
    
    private String  caption;
    
    DeliveryStatusEnum( String caption) {
        this.caption = caption;
    }
    
    public String getCaption() {
        return caption;
    }

}
