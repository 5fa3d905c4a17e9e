/*
 * Request body that edits one store clerk: the clerk's user ID selects whom to change, and the
 * name, work number, avatar and role list carry the new values.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 修改店员
 */
@ApiModel(description = "修改店员")
public class UpdateStoreClerkDTO implements Serializable {

    /**
     * User ID of the clerk being changed; it selects the record, while the other fields hold the
     * new values.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("realName")
    private String realName = null;

    @SerializedName("workNumber")
    private String workNumber = null;

    /**
     * Holds an address string, not the image bytes.
     */
    @SerializedName("avatar")
    private String avatar = null;

    /**
     * Role IDs as plain strings, the kind RoleDTO exposes through getId(); setRoleIds keeps the
     * caller's list, so later edits to that list change the request, and an empty list differs
     * from null.
     */
    @SerializedName("roleIds")
    private List<String> roleIds = null;

    /**
     * 店员的用户ID
     * @return id
     **/
    @ApiModelProperty(value = "店员的用户ID")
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
     * 角色ID列表
     * @return roleIds
     **/
    @ApiModelProperty(value = "角色ID列表")
    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }
}
