package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 商户中心信息
 * <p>
 * The first entry of the merchant center query is kept in NewMerchantApplication.merchantCenterDTO; the app reads none of its fields.
 */
@ApiModel(description = "商户中心信息")
public class MerchantCenterDTO implements Serializable {
}
