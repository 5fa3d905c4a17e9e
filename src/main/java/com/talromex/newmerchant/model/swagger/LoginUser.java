package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 当前登录用户信息
 * <p>
 * Fetched after login and kept as JSON in the preferences, so every field here must survive a Gson
 * round trip.
 */
@ApiModel(description = "当前登录用户信息")
public class LoginUser implements Serializable {

    /**
     * Every field starts null, and Gson leaves a field null when its key is missing from the
     * payload or the stored JSON. New fields need types that Gson can read back and that are
     * Serializable, since this class and its nested bean implement Serializable.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("realName")
    private String realName = null;

    /**
     * Empty until the clerk binds a mobile number; login sends such a user to the binding screen.
     */
    @SerializedName("mobile")
    private String mobile = null;

    @SerializedName("orgName")
    private String orgName = null;

    /**
     * Permission codes such as "mall:order:view"; see Permissions.isHavePermissions.
     */
    @SerializedName("permissions")
    private List<String> permissions = null;

    /**
     * The store the clerk works in; its id is the store id of nearly every store-level query.
     */
    @SerializedName("workingOrg")
    private WorkingOrgBean workingOrg = null;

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
     * 真实姓名
     * @return realName
     **/
    @ApiModelProperty(value = "真实姓名")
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
     * 所属组织名称
     * @return orgName
     **/
    @ApiModelProperty(value = "所属组织名称")
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * 权限编码列表
     * @return permissions
     **/
    @ApiModelProperty(value = "权限编码列表")
    public List<String> getPermissions() {
        // Null, not an empty list, when the payload has no permissions, so a permission check has
        // to handle null first.
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * 当前工作组织(门店)
     * @return workingOrg
     **/
    @ApiModelProperty(value = "当前工作组织(门店)")
    public WorkingOrgBean getWorkingOrg() {
        // Null when the payload has no workingOrg, so reading the store id needs a null check on
        // this bean first.
        return workingOrg;
    }

    public void setWorkingOrg(WorkingOrgBean workingOrg) {
        this.workingOrg = workingOrg;
    }

    /**
     * 工作组织
     */
    public static class WorkingOrgBean implements Serializable {

        /**
         * The bean is a static nested class, so Gson can build it without an enclosing LoginUser
         * instance.
         */
        @SerializedName("id")
        private String id = null;

        @SerializedName("name")
        private String name = null;

        /**
         * 组织(门店)ID
         * @return id
         **/
        @ApiModelProperty(value = "组织(门店)ID")
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * 组织(门店)名称
         * @return name
         **/
        @ApiModelProperty(value = "组织(门店)名称")
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
