/*
 * Store details read from the server: ID, name, phone, business status and the shipment types the
 * store supports.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 门店信息。配送方式是一个逗号分隔的字符串，营业状态用 UpdateStoreStatusListDTO.StatusEnum 表示。
 */
@ApiModel(description = "门店")
public class StoreDTO implements Serializable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("tel")
    private String tel = null;

    /**
     * Typed as UpdateStoreStatusListDTO.StatusEnum, not the same-named UpdateStoreDTO.StatusEnum;
     * moving a value between them needs UpdateStoreDTO.StatusEnum.valueOf(status.name()). A name
     * matching none of OPEN, INACTIVE or CLOSE is read by Gson as null, and getState() gives the
     * caption, e.g. INACTIVE gives 休息.
     */
    @SerializedName("status")
    private UpdateStoreStatusListDTO.StatusEnum status = null;

    /**
     * Split on "," to get the types, e.g. "SELF,EXPRESS" gives SELF and EXPRESS, names also found
     * in UpdateStoreDTO.ShipmentTypeEnum; a null value has no types and must be checked before
     * splitting.
     */
    @SerializedName("shipmentTypes")
    private String shipmentTypes = null;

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
     * 门店电话
     * @return tel
     **/
    @ApiModelProperty(value = "门店电话")
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 营业状态 OPEN：营业，INACTIVE：休息，CLOSE：停业
     * @return status
     **/
    @ApiModelProperty(value = "营业状态 OPEN：营业，INACTIVE：休息，CLOSE：停业")
    public UpdateStoreStatusListDTO.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(UpdateStoreStatusListDTO.StatusEnum status) {
        this.status = status;
    }

    /**
     * 支持的配送方式，多个以","分割，如 SELF,EXPRESS
     * @return shipmentTypes
     **/
    @ApiModelProperty(value = "支持的配送方式，多个以\",\"分割，如 SELF,EXPRESS")
    public String getShipmentTypes() {
        return shipmentTypes;
    }

    public void setShipmentTypes(String shipmentTypes) {
        this.shipmentTypes = shipmentTypes;
    }
}
