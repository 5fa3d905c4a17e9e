package com.talromex.newmerchant.model.swagger;

/**
 * 下单来源
 */
public enum SourceEnum {
	/**
	 * Sent as the constant name in InsertOrderDTO's "scource" field.
	 */
	SHOPPINGCART, // 来自购物车
	/**
	 * Renaming either constant changes the text the server receives for it.
	 */
	BUYNOW, // 立即购买
	;
}
