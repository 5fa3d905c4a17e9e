package com.talromex.newmerchant.exception;

/**
 * 服务器返回的业务错误：响应的 code 不为 0 时抛出，带服务器的 code 和 message。
 */
public class ServerException extends RuntimeException {

    private int code;

    /**
     * The exception is unchecked, so it can be thrown from inside Rx functions without being
     * declared.
     */
    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
