package com.talromex.newmerchant.model.event;

import java.io.Serializable;

/**
 * Carries the logged-in store name and user name to the side menu.
 */
public class EventPostStoreLogin implements Serializable {

    /**
     * Either field stays null unless it is set; nothing here requires both before the event is
     * posted.
     */
    private String storeName;

    private String userName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
