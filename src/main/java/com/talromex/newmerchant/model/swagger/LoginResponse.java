/*
 * Holds the token pair returned after login: an access token with its lifetime and a refresh token
 * with its own lifetime, both in seconds. Gson fills the fields from the keys named in
 * @SerializedName and leaves any absent key null. equals and hashCode compare all four fields
 * null-safely, so equal responses hash alike, and toString renders the fields one per line.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "登录返回数据")
public class LoginResponse {

    @SerializedName("accessToken")
    private String accessToken = null;

    /**
     * Integer rather than int, so a missing expiresIn stays null instead of becoming 0; unboxing
     * it for arithmetic while it is null throws NullPointerException.
     */
    @SerializedName("expiresIn")
    private Integer expiresIn = null;

    /**
     * Uses the same unit as expiresIn, so 7200 would mean 7200 seconds, which is two hours.
     */
    @SerializedName("refreshExpiresIn")
    private Integer refreshExpiresIn = null;

    @SerializedName("refreshToken")
    private String refreshToken = null;

    /**
     * 请求令牌, 请将其添加到业务请求Header中， 类似: request.addHeader("access-token", token);
     **/
    @ApiModelProperty( value = "请求令牌, 请将其添加到业务请求Header中， 类似: request.addHeader(\"access-token\", token);")
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 请求令牌有效期，单位秒
     **/
    @ApiModelProperty( value = "请求令牌有效期，单位秒")
    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * 刷新令牌有效期,单位秒
     **/
    @ApiModelProperty( value = "刷新令牌有效期,单位秒")
    public Integer getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(Integer refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    /**
     * 刷新请求令牌的令牌
     **/
    @ApiModelProperty( value = "刷新请求令牌的令牌")
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResponse loginResponse = (LoginResponse) o;

        if (accessToken != null ? !accessToken.equals(loginResponse.accessToken) : loginResponse.accessToken != null)
            return false;
        // Integer is compared with equals, not ==, because == on boxed values compares references
        // and can report equal numbers outside the small cached range as different.
        if (expiresIn != null ? !expiresIn.equals(loginResponse.expiresIn) : loginResponse.expiresIn != null)
            return false;
        if (refreshExpiresIn != null ? !refreshExpiresIn.equals(loginResponse.refreshExpiresIn) : loginResponse.refreshExpiresIn != null)
            return false;
        return !(refreshToken != null ? !refreshToken.equals(loginResponse.refreshToken) : loginResponse.refreshToken != null);

    }

    @Override
    public int hashCode() {
        // With all fields null the hash runs 527, 16337, 506447, 15699857; each step multiplies
        // the running value by 31 before adding the next field's hash.
        int result = 31 * 17 + (accessToken != null ? accessToken.hashCode() : 0);
        result = 31 * result + (expiresIn != null ? expiresIn.hashCode() : 0);
        result = 31 * result + (refreshExpiresIn != null ? refreshExpiresIn.hashCode() : 0);
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LoginResponse {\n");

        sb.append("  accessToken: ").append(accessToken).append("\n");
        sb.append("  expiresIn: ").append(expiresIn).append("\n");
        sb.append("  refreshExpiresIn: ").append(refreshExpiresIn).append("\n");
        sb.append("  refreshToken: ").append(refreshToken).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
