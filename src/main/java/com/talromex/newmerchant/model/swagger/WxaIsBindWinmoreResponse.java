package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Whether the mobile number is bound to a WeChat wallet, and the WeChat nickname when it is. A
 * missing "bind" key reads as false.
 */
@ApiModel(description = "是否已绑定微信钱包")
public class WxaIsBindWinmoreResponse implements Serializable {

    /**
     * A primitive boolean, so it is never null and isBind() needs no null check. This differs from
     * the boxed usable in UsableCouponDTO.
     */
    @SerializedName("bind")
    private boolean bind;

    /**
     * Null whenever the key is absent, including every case where bind is false.
     */
    @SerializedName("nickname")
    private String nickname = null;

    /**
     * 是否已绑定
     * @return bind
     **/
    @ApiModelProperty(value = "是否已绑定")
    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    /**
     * 微信昵称
     * @return nickname
     **/
    @ApiModelProperty(value = "微信昵称")
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
