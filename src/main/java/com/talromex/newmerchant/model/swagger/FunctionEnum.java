/*
 * Coupon function kinds; CouponDTO.getFunction falls back to CASH when none is stored.
 */
package com.talromex.newmerchant.model.swagger;

/**
 * 券功能
 */
public enum FunctionEnum  {
	CASH, DISCOUNT, FREESHIP, PACKAGE,PRODUCT;
}
