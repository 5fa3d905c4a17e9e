/*
 * Holds the app's custom JPush message permission string as a constant.
 */
package com.talromex.newmerchant;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.talromex.newmerchant.permission.JPUSH_MESSAGE";
    }
}
