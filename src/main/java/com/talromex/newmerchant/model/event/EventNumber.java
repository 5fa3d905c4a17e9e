/*
 * Serializable pair of a balance flag and a number kept as a String; the flag starts false and the
 * number null until set.
 */
package com.talromex.newmerchant.model.event;

import java.io.Serializable;

public class EventNumber implements Serializable {

    private boolean isBalance;

    public boolean isBalance() {
        return isBalance;
    }

    public void setBalance(boolean balance) {
        isBalance = balance;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String number;


}
