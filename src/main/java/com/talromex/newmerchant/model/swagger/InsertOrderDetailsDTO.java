/*
 * Builds the product lines of an order request, each holding a product id, a quantity and a unit
 * price. Instances are set field by field, through the three-argument constructor, or through two
 * static factories. One factory wraps a single product with quantity one. The other copies each
 * entry of the shared cart list NewMerchantApplication.shoppingCarProductList, producing the list
 * that InsertOrderDTO.setProducts takes.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.newmerchant.NewMerchantApplication;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "新增订单时商品详情")
public class InsertOrderDetailsDTO implements Serializable {

    @SerializedName("productId")
    private String productId = null;

    @SerializedName("productNum")
    private BigDecimal productNum = null;

    @SerializedName("price")
    private BigDecimal price = null;


    /**
     * The no-argument constructor lets Gson and other reflective code create an instance before
     * filling its fields.
     */
    public InsertOrderDetailsDTO() {

    }

    public InsertOrderDetailsDTO(String productId, BigDecimal productNum, BigDecimal price) {
        this.productId = productId;
        this.productNum = productNum;
        this.price = price;
    }

    /**
     * Returns a new one-element ArrayList with productNum fixed at BigDecimal.ONE; id "p1" and
     * price 9.90 give a single line of productId p1, productNum 1, price 9.90.
     */
    public static List<InsertOrderDetailsDTO> getProductListById(String id, BigDecimal price) {
        List<InsertOrderDetailsDTO> orderDetailsDTOList = new ArrayList<>();
        InsertOrderDetailsDTO orderDetailsDTO = new InsertOrderDetailsDTO(id, BigDecimal.ONE, price);
        orderDetailsDTOList.add(orderDetailsDTO);
        return orderDetailsDTOList;
    }


    public static List<InsertOrderDetailsDTO> getOrderDetailListByShoppingCar() {
        List<InsertOrderDetailsDTO> orderDetailsDTOList = new ArrayList<>();
        // Reads the static cart when called and makes one detail per entry in iteration order,
        // taking the price from getSellPrice; an empty cart yields an empty list, and a null cart
        // list makes this loop throw NullPointerException.
        for (StoreProductDTO product : NewMerchantApplication.shoppingCarProductList) {
            InsertOrderDetailsDTO orderDetailsDTO = new InsertOrderDetailsDTO(product.getId(), product.getProductNum(), product.getSellPrice());
            orderDetailsDTOList.add(orderDetailsDTO);
        }
        return orderDetailsDTOList;
    }

    /**
     * 商品Id
     **/
    @ApiModelProperty(value = "商品Id")
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 商品数量
     **/
    @ApiModelProperty(value = "商品数量")
    public BigDecimal getProductNum() {
        return productNum;
    }

    public void setProductNum(BigDecimal productNum) {
        this.productNum = productNum;
    }

    /**
     * 商品价格
     **/
    @ApiModelProperty(value = "商品价格")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }


}
