/*
 * Pairs a group id with a group product id for Gson and Swagger. Both fields start as null, and
 * each accessor only reads or writes its field.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "餐饮组商品")
public class GroupProduct implements Serializable {
    @SerializedName("groupId")
    private String groupId = null;
    @SerializedName("groupProductId")
    private String groupProductId = null;

    /**
     * 餐饮组Id
     **/

    @ApiModelProperty(value = "餐饮组Id")
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupProductId() {
        return groupProductId;
    }

    public void setGroupProductId(String groupProductId) {
        this.groupProductId = groupProductId;
    }
}
