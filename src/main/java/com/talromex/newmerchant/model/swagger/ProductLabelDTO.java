/*
 * Pairs a product label's id with its display name. Gson maps the JSON keys "id" and "name" onto
 * the two fields, and either field stays null if its key is missing from the input.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品标签
 */
@ApiModel(description = "商品标签")
public class ProductLabelDTO implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * 标签ID
     * @return id
     **/
    @ApiModelProperty(value = "标签ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 标签名称
     * @return name
     **/
    @ApiModelProperty(value = "标签名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
