/*
 * Read-only holder of the token answer: there are getters but no setters, so the fields are only
 * filled from outside by matching the answer's own snake_case key names.
 */
package com.talromex.newmerchant.utils.wechart;

import java.io.Serializable;

/**
 * Answer of WeChat's sns/oauth2/access_token: the user access token and the openid it belongs to.
 */
public class WXAccessToken implements Serializable {

    private String access_token;
    /**
     * A boxed Integer, so it stays null when the answer leaves the key out.
     */
    private Integer expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }
}
