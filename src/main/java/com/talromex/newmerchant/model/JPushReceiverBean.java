package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Push message handed to MainActivity as the "jPushReceiverBean" intent extra. Its presence alone
 * tells MainActivity to open the order tab; no field of it is read.
 */
public class JPushReceiverBean implements Serializable {
}
