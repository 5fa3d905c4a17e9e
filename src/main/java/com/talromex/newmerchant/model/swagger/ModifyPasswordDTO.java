package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 修改密码请求
 * <p>
 * Request body of the modify password call, built by the change-password screen.
 */
@ApiModel(description = "修改密码请求")
public class ModifyPasswordDTO {

    /**
     * Both passwords stay null until set; the keys oldPassword and newPassword must match what the
     * modify password call reads.
     */
    @SerializedName("oldPassword")
    private String oldPassword = null;

    @SerializedName("newPassword")
    private String newPassword = null;

    /**
     * 原密码
     * @return oldPassword
     **/
    @ApiModelProperty(value = "原密码")
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * 新密码
     * @return newPassword
     **/
    @ApiModelProperty(value = "新密码")
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
