package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 赠送优惠券请求
 * <p>
 * Request body of the coupon donate call. The app never builds one, so no fields are known here.
 */
@ApiModel(description = "赠送优惠券请求")
public class DonanteCouponDTO {
}
