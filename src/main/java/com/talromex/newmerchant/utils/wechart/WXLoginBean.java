/*
 * Read-only holder of the profile: each getter returns its field unchanged, and a key missing from
 * the answer leaves that field null.
 */
package com.talromex.newmerchant.utils.wechart;

import java.io.Serializable;

/**
 * Answer of WeChat's sns/userinfo: the profile of the user who logged in.
 */
public class WXLoginBean implements Serializable {

    private String openid;
    private String nickname;
    /**
     * The field holds a number code, not text, and is null when the key is absent.
     */
    private Integer sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    /**
     * WXAccessToken carries openid and unionid as well, so a profile can be paired with the token
     * it came from.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
