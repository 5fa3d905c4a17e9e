/*
 * Pairs an order id with whether its delivery goes to a third party; the only constructor requires
 * both values, so no no-argument form exists.
 */
package com.talromex.newmerchant.model.swagger;

import java.io.Serializable;

public class OrderStockDTO implements Serializable {
    /**
     * The accessors drop the is prefix while the field keeps it, so Gson writes the key
     * isDeliveryThirdParty.
     */
    private boolean isDeliveryThirdParty;
    private String  orderId;

    public OrderStockDTO(boolean isDeliveryThirdParty, String orderId) {
        this.isDeliveryThirdParty = isDeliveryThirdParty;
        this.orderId = orderId;
    }

    public boolean isDeliveryThirdParty() {
        return isDeliveryThirdParty;
    }

    public void setDeliveryThirdParty(boolean deliveryThirdParty) {
        isDeliveryThirdParty = deliveryThirdParty;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
