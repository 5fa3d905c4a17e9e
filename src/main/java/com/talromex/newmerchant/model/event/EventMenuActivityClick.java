/*
 * Holds one Constant.ActivityMenuType value through a plain getter and setter; it stays null until
 * setActivityMenuType is called.
 */
package com.talromex.newmerchant.model.event;

import com.talromex.newmerchant.base.Constant;

public class EventMenuActivityClick {
    private Constant.ActivityMenuType activityMenuType;

    public Constant.ActivityMenuType getActivityMenuType() {
        return activityMenuType;
    }

    public void setActivityMenuType(Constant.ActivityMenuType activityMenuType) {
        this.activityMenuType = activityMenuType;
    }
}
