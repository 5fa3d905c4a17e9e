/*
 * Checked exception carrying a numeric error code and a message, built by ExceptionEngine around a
 * lower-level cause.
 */
package com.talromex.newmerchant.exception;

public class ApiException extends Exception {
    public int code;
    /**
     * The constructor leaves this null, so whoever builds the exception sets it afterwards.
     */
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
