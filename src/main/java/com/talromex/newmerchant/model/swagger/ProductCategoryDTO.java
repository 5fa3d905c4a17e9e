/*
 * Models one node of a category tree. The children field nests more nodes of this same type, so
 * one JSON object deserializes into the whole tree, while products holds store product rows
 * attached to the category. Every field starts null until Gson or a setter fills it.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类，最多两级：一级分类带 children，叶子分类的商品放在 products 里。
 */
@ApiModel(description = "商品分类")
public class ProductCategoryDTO implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * The list's element type is this same class, so nesting depth comes only from the data, and
     * no check in this class limits it.
     */
    @SerializedName("children")
    private List<ProductCategoryDTO> children = null;

    @SerializedName("products")
    private List<StoreProductDTO> products = null;

    /**
     * 分类ID
     * @return id
     **/
    @ApiModelProperty(value = "分类ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 分类名称
     * @return name
     **/
    @ApiModelProperty(value = "分类名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 下级分类
     * @return children
     **/
    @ApiModelProperty(value = "下级分类")
    public List<ProductCategoryDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ProductCategoryDTO> children) {
        this.children = children;
    }

    /**
     * 分类下的商品，由客户端按分类ID从菜单商品中填入
     * @return products
     **/
    @ApiModelProperty(value = "分类下的商品，由客户端按分类ID从菜单商品中填入")
    public List<StoreProductDTO> getProducts() {
        // Returns the stored list itself, not a copy, so adding products to it changes this
        // category.
        return products;
    }

    public void setProducts(List<StoreProductDTO> products) {
        this.products = products;
    }
}
