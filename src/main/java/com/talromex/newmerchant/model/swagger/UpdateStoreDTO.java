package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 修改门店：营业状态或配送方式。一次只改其中一项，另一项留空（null 不会被序列化）。
 */
@ApiModel(description = "修改门店")
public class UpdateStoreDTO implements Serializable {

    /**
     * 营业状态. Callers pick the constant with valueOf on the name chosen in the status dialog.
     */
    public enum StatusEnum implements Serializable {
        /**
         * This is a separate type from UpdateStoreStatusListDTO.StatusEnum with the same names.
         * valueOf throws IllegalArgumentException for a name with no constant, and is
         * case-sensitive.
         */
        OPEN, // 营业
        INACTIVE, // 休息
        CLOSE // 停业
    }

    /**
     * 配送方式. Same names as Constant.TransType, whose captions the screens show.
     */
    public enum ShipmentTypeEnum implements Serializable {
        /**
         * These names match the entries of StoreDTO.shipmentTypes. For example, "SELF,EXPRESS"
         * maps to [SELF, EXPRESS].
         */
        SELF, // 到店自提
        EXPRESS, // 送货上门
        LOGISTICAL, // 物流配送
        TAKEMEALNOW // 立即取餐
    }

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("status")
    private StatusEnum status = null;

    /**
     * The key is singular "shipmentType", unlike StoreDTO's "shipmentTypes". Keep both spellings
     * as they are.
     */
    @SerializedName("shipmentType")
    private List<ShipmentTypeEnum> shipmentType = null;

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

    /**
     * 营业状态
     * @return status
     **/
    @ApiModelProperty(value = "营业状态")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 配送方式
     * @return shipmentType
     **/
    @ApiModelProperty(value = "配送方式")
    public List<ShipmentTypeEnum> getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(List<ShipmentTypeEnum> shipmentType) {
        this.shipmentType = shipmentType;
    }
}
