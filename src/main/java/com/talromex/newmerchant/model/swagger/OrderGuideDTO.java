package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 订单导购信息
 * <p>
 * Result of the order guide query. The app reads none of its fields.
 */
@ApiModel(description = "订单导购信息")
public class OrderGuideDTO implements Serializable {
}
