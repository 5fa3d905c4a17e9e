/*
 * Request body for creating a clerk, filled in through setters and turned into JSON by Gson under
 * the @SerializedName keys. Every field starts null. A Gson that does not serialize nulls, such as
 * RetrofitManager's, drops any field left unset from the request instead of sending null.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 新增店员请求
 */
@ApiModel(description = "新增店员请求")
public class CreateStoreClerkDTO {

    @SerializedName("realName")
    private String realName = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * The app sends the mobile number as the account name.
     */
    @SerializedName("username")
    private String username = null;

    @SerializedName("captcha")
    private String captcha = null;

    @SerializedName("password")
    private String password = null;

    /**
     * Sent as typed; the app checks it equals password before sending.
     */
    @SerializedName("confirmPassword")
    private String confirmPassword = null;

    /**
     * Null and empty reach the server differently: an empty list serializes as [], while null is
     * left out of the JSON.
     */
    @SerializedName("roleIds")
    private List<String> roleIds = null;

    /**
     * Kept as a String, so a value such as 007 keeps its leading zeros.
     */
    @SerializedName("workNumber")
    private String workNumber = null;

    @SerializedName("orgId")
    private String orgId = null;

    /**
     * The url returned by the attachment upload, or null when no picture was chosen.
     */
    @SerializedName("avatar")
    private String avatar = null;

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
     * 短信验证码
     * @return captcha
     **/
    @ApiModelProperty(value = "短信验证码")
    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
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

    /**
     * 确认密码
     * @return confirmPassword
     **/
    @ApiModelProperty(value = "确认密码")
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * 角色ID列表
     * @return roleIds
     **/
    @ApiModelProperty(value = "角色ID列表")
    public List<String> getRoleIds() {
        return roleIds;
    }

    /**
     * Stores the caller's list reference, so changes made to that list after this call still show
     * up when the body is serialized.
     */
    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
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
     * 所属组织(门店)ID
     * @return orgId
     **/
    @ApiModelProperty(value = "所属组织(门店)ID")
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 头像地址
     * @return avatar
     **/
    @ApiModelProperty(value = "头像地址")
    public String getAvatar() {
        // Null unless the caller set it, and omitted from the JSON in that case.
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
