package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 批量修改门店营业状态
 */
@ApiModel(description = "批量修改门店营业状态")
public class UpdateStoreStatusListDTO implements Serializable {

    /**
     * 门店营业状态. StoreDTO reports its status with these constants, and the screens compare them
     * by reference. Serialization uses the constant name; state is the display text.
     */
    public enum StatusEnum implements Serializable {
        OPEN("营业"),
        INACTIVE("休息"),
        CLOSE("停业");

        /**
         * Only display text. Gson sends the constant name, so editing state does not change what
         * the server receives.
         */
        private String state;

        StatusEnum(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
