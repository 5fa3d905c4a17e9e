/*
 * One system parameter read from the server as a string key and string value pair.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 系统参数项
 */
@ApiModel(description = "系统参数项")
public class OptionsDTO implements Serializable {

    @SerializedName("key")
    private String key = null;

    /**
     * Typed as String whatever the parameter holds, so a numeric or list-like setting reaches
     * callers as text they must parse themselves. A missing value stays null.
     */
    @SerializedName("value")
    private String value = null;

    /**
     * 参数键，如fictitiousMemberId、fictitiousProductId、storeSupportPayMethod
     * @return key
     **/
    @ApiModelProperty(value = "参数键，如fictitiousMemberId、fictitiousProductId、storeSupportPayMethod")
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 参数值
     * @return value
     **/
    @ApiModelProperty(value = "参数值")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
