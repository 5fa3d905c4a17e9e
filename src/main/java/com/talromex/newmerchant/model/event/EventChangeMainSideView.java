/*
 * Carries no fields or methods; an instance conveys only its type.
 */
package com.talromex.newmerchant.model.event;

public class EventChangeMainSideView {
}
