package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Posted when the cashier's shopping car changed, so every cashier screen reloads its product list and totals.
 */
public class EventCashierProductChange implements Serializable {

    /**
     * The flag is the only content; receivers act on the event arriving, not on any detail.
     */
    private boolean change;

    public EventCashierProductChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
