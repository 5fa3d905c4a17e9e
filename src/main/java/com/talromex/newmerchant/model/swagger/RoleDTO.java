package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 角色
 */
@ApiModel(description = "角色")
public class RoleDTO implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Selection in the role picker. transient, so it is neither sent nor read from the server.
     */
    private transient boolean select;

    /**
     * 角色ID
     * @return id
     **/
    @ApiModelProperty(value = "角色ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 角色名称
     * @return name
     **/
    @ApiModelProperty(value = "角色名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 是否选中（仅客户端使用，不参与序列化）
     * @return select
     **/
    public boolean isSelect() {
        return select;
    }

    /**
     * Only the role picker sets this. Every instance Gson builds starts at false.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
