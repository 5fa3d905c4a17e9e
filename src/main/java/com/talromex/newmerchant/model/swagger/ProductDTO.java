package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品DTO
 * <p>
 * Element of PageResultProductDTO: the product found by bar code, whose id is then looked up per store.
 */
@ApiModel(description = "商品DTO")
public class ProductDTO implements Serializable {

    /**
     * The only field this type carries. It is null if the JSON omits the key.
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 商品ID
     * @return id
     **/
    @ApiModelProperty(value = "商品ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
