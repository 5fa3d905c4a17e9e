/*
 * Serializable holder for one boolean flag, here also named refreshHome, which is false until its
 * setter runs.
 */
package com.talromex.newmerchant.model.event;

import java.io.Serializable;

public class EventRefreshStorePatrol implements Serializable {
    private boolean refreshHome;

    public boolean isRefreshHome() {
        return refreshHome;
    }

    public void setRefreshHome(boolean refreshHome) {
        this.refreshHome = refreshHome;
    }
}
