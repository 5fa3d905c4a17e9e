/*
 * User account data for a clerk as the server returns it: ID, real name, mobile number, avatar
 * address, work number and creation time, all as strings.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 用户（店员）
 */
@ApiModel(description = "用户（店员）")
public class UserDTO implements Serializable {

    /**
     * UpdateStoreClerkDTO takes a user ID in its id field to choose which clerk to edit.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("realName")
    private String realName = null;

    /**
     * Kept as a String, so leading zeros and any country prefix survive unchanged.
     */
    @SerializedName("mobile")
    private String mobile = null;

    @SerializedName("avatar")
    private String avatar = null;

    /**
     * Work number is text, not a number, so "007" stays "007".
     */
    @SerializedName("workNumber")
    private String workNumber = null;

    /**
     * A string in whatever format the server sends; parse it before sorting or comparing, because
     * string order matches time order only for fixed-width formats.
     */
    @SerializedName("createTime")
    private String createTime = null;

    /**
     * 用户ID
     * @return id
     **/
    @ApiModelProperty(value = "用户ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 姓名
     * @return realName
     **/
    @ApiModelProperty(value = "姓名")
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 手机号
     * @return mobile
     **/
    @ApiModelProperty(value = "手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 头像地址
     * @return avatar
     **/
    @ApiModelProperty(value = "头像地址")
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 工号
     * @return workNumber
     **/
    @ApiModelProperty(value = "工号")
    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    /**
     * 创建时间
     * @return createTime
     **/
    @ApiModelProperty(value = "创建时间")
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
