/*
 * Serializable holder for one phone string, null until setPhone is called.
 */
package com.talromex.newmerchant.model.event;

import java.io.Serializable;

public class EventPhone implements Serializable {
    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
