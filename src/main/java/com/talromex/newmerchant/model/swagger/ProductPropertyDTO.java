/*
 * Holds one name/value pair describing a product. Both are plain strings that Gson reads from the
 * JSON keys "name" and "value", and each is null when its key is missing. Any parsing of the value
 * into numbers or other types is left to the caller.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品属性
 */
@ApiModel(description = "商品属性")
public class ProductPropertyDTO implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("value")
    private String value = null;

    /**
     * 属性名称
     * @return name
     **/
    @ApiModelProperty(value = "属性名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 属性值
     * @return value
     **/
    @ApiModelProperty(value = "属性值")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
