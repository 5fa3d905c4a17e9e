package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 礼品卡活动分组
 * <p>
 * Element of the gift card activity group query. The app reads none of its fields.
 */
@ApiModel(description = "礼品卡活动分组")
public class GiftCardActivityGroupDTO implements Serializable {
}
