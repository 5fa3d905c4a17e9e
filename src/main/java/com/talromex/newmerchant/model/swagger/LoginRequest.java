/*
 * Login request body carrying the account name and password, each sent under the JSON key in its
 * @SerializedName.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 登录请求
 */
@ApiModel(description = "登录请求")
public class LoginRequest {

    /**
     * Both fields start as null, so a request built without calling a setter carries null for that
     * field.
     */
    @SerializedName("username")
    private String username = null;

    @SerializedName("password")
    private String password = null;

    /**
     * 登录账号
     * @return username
     **/
    @ApiModelProperty(value = "登录账号")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 登录密码
     * @return password
     **/
    @ApiModelProperty(value = "登录密码")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
