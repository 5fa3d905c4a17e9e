/*
 * Minimal store reference with just an ID and a name, both nullable strings mapped by Gson.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 门店简要信息
 */
@ApiModel(description = "门店简要信息")
public class SimpleStoreDTO implements Serializable {

    /**
     * String ID with no format check; setId stores whatever it gets, including null.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * 门店ID
     * @return id
     **/
    @ApiModelProperty(value = "门店ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 门店名称
     * @return name
     **/
    @ApiModelProperty(value = "门店名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
