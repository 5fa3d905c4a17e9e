/*
 * Serializable class with no fields; an instance conveys only its type.
 */
package com.talromex.newmerchant.model.event;

import java.io.Serializable;

public class EventRefreshClerkList implements Serializable {
}
