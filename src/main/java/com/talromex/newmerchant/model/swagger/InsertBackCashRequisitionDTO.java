/*
 * Carries the mobile number for a withdrawal requisition request, prefilled at construction from
 * the user held by the application's DataRepository.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.DataRepository;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "创建提现申请单DTO")
public class InsertBackCashRequisitionDTO {
    @SerializedName("mobile")
    private String mobile = null;

    /**
     * Runs on every construction, including when Gson uses this no-arg constructor, so a mobile
     * from JSON is applied afterwards and replaces the prefilled one.
     */
    public InsertBackCashRequisitionDTO() {

        DataRepository dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent()
                .getDataRepository();

        // Without a user or a user mobile, the field stays null until setMobile is called.
        if (dataRepository.getUser() != null && dataRepository.getUser().getMobile() != null) {
            this.mobile = dataRepository.getUser().getMobile();
        }
    }

    /**
     * 手机号
     **/

    @ApiModelProperty(value = "手机号")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
