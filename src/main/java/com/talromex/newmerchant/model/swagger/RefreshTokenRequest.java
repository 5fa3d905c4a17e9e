/*
 * Request body that carries the refresh token obtained at login, which is exchanged for new
 * tokens. Its single field maps to the JSON key "refreshToken" and is null if that key is absent.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 刷新令牌请求
 */
@ApiModel(description = "刷新令牌请求")
public class RefreshTokenRequest implements Serializable {

    @SerializedName("refreshToken")
    private String refreshToken = null;

    /**
     * 登录时得到的刷新令牌
     * @return refreshToken
     **/
    @ApiModelProperty(value = "登录时得到的刷新令牌")
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
