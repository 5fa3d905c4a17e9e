package com.talromex.newmerchant.model.swagger;

/**
 * 包裹状态
 */
public enum EnumParcelStatus {

	/**
	 * CREATE marks a shipped parcel; FINISHED marks one that was signed for.
	 */
	CREATE, // 发货
	FINISHED, // 已签收
	;
}
