/*
 * Serializable holder for a single refreshHome flag, which is false until setRefreshHome is
 * called.
 */
package com.talromex.newmerchant.model.event;

import java.io.Serializable;

public class EventRefreshHome implements Serializable {

    private boolean refreshHome;

    public boolean isRefreshHome() {
        return refreshHome;
    }

    public void setRefreshHome(boolean refreshHome) {
        this.refreshHome = refreshHome;
    }
}
