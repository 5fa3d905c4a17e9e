package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Answer of WeChat's cgi-bin/token: the app-level access token and its lifetime in seconds.
 */
public class WXToken implements Serializable {

    /**
     * There is no SerializedName here, so these field names must match the JSON keys exactly;
     * renaming them breaks parsing.
     */
    private String access_token;
    private Integer expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }
}
