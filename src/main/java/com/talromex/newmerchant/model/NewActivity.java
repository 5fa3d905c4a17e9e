package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * 可新建的活动类型：名称和说明。Serializable, because it is passed to the new-coupon screen as an
 * intent extra.
 */
public class NewActivity implements Serializable {

    /**
     * Both fields may be null; nothing here checks them before the object is put into an intent
     * extra.
     */
    private String name;          //活动名称
    private String description;   //活动说明

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
