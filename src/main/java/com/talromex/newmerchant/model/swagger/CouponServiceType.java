package com.talromex.newmerchant.model.swagger;

/**
 * 卡类型!
 */
public enum CouponServiceType {
	/**
	 * Constant names are serialized as-is, so renaming GM or HD breaks stored or exchanged values.
	 */
	GM, // 平台发券服务
	HD // 第三方活动
}
