package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Posted when the clerk asks to settle the shopping car from a product list; the cashier screen then opens the settlement.
 */
public class EventCashierToSettlement implements Serializable {

    /**
     * The event carries no data beyond this flag; receivers act on the event arriving.
     */
    private boolean change;

    public EventCashierToSettlement(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
