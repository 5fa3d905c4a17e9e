package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Posted after an order was paid or changed, so the order list reloads.
 */
public class EventRefreshOrder implements Serializable {

    /**
     * The flag is the only content; receivers react to the event itself.
     */
    private boolean refresh;

    public EventRefreshOrder(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
