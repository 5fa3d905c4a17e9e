/*
 * Carries one menu category and its products for the API. Gson maps each field to the JSON key
 * named in @SerializedName, and Swagger reads the property notes on the getters. The object is
 * filled either through the all-args constructor or through setters, and the list reference is
 * stored as passed. equals, hashCode and toString use only menuName and products.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * 商品类目DTO
 *
 */
@ApiModel(description = "类目商品列表")
public class MenuProductDTO {

  @SerializedName("categoryId")
  private String categoryId = null;

  @SerializedName("menuName")
  private String menuName = null;

  @SerializedName("products")
  private List<StoreProductDTO> products = null;

  /**
   * All three fields stay null until they are set, so this form suits setter-based filling and
   * deserializers that need a no-arg constructor.
   */
  public MenuProductDTO() {
  }

  public MenuProductDTO(String categoryId, String menuName, List<StoreProductDTO> products) {
    this.categoryId = categoryId;
    this.menuName = menuName;
    this.products = products;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  /**
   * 类目名称
   **/
  @ApiModelProperty(value = "类目名称")
  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  /**
   * 商品集合
   **/
  @ApiModelProperty(value = "商品集合")
  public List<StoreProductDTO> getProducts() {
    return products;
  }

  public void setProducts(List<StoreProductDTO> products) {
    this.products = products;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MenuProductDTO menuProductDTO = (MenuProductDTO) o;
    // categoryId is not compared, so two categories that differ only in categoryId are equal.
    return Objects.equals(this.menuName, menuProductDTO.menuName) &&
        Objects.equals(this.products, menuProductDTO.products);
  }

  @Override
  public int hashCode() {
    // Folds in the same two fields that equals compares, with null hashing to 0, so equal objects
    // hash alike. With both fields null the result is (31*17+0)*31+0 = 16337.
    int result = 17;
    result = 31 * result + Objects.hashCode(menuName);
    result = 31 * result + Objects.hashCode(products);
    return result;
  }


  @Override
  public String toString() {

    // Null fields print as the text null, and products prints through the list's own toString,
    // which in turn relies on StoreProductDTO's toString.
    StringBuilder sb = new StringBuilder();
    sb.append("class MenuProductDTO {\n");

    sb.append("  menuName: ").append(menuName).append("\n");
    sb.append("  products: ").append(products).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
