package com.talromex.newmerchant.data.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every server response: code 0 means success, message explains a failure, data is
 * the payload of type T.
 */
public class WrapperResponseEntity<T> implements Serializable {

    /**
     * The code is a boxed Integer, so a response without a code field leaves it null. Check for
     * null before unboxing or comparing with 0.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
