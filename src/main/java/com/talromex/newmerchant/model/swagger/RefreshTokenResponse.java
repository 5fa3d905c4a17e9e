/*
 * Returned by a token refresh: a new access token plus a new refresh token. Gson reads each from
 * the JSON key of the same name.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 刷新令牌结果
 */
@ApiModel(description = "刷新令牌结果")
public class RefreshTokenResponse implements Serializable {

    @SerializedName("accessToken")
    private String accessToken = null;

    @SerializedName("refreshToken")
    private String refreshToken = null;

    /**
     * 新的访问令牌
     * @return accessToken
     **/
    @ApiModelProperty(value = "新的访问令牌")
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 新的刷新令牌
     * @return refreshToken
     **/
    @ApiModelProperty(value = "新的刷新令牌")
    public String getRefreshToken() {
        // Both tokens come back in one response, so a client that stores only accessToken will
        // keep sending the earlier refresh token on its next refresh.
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
