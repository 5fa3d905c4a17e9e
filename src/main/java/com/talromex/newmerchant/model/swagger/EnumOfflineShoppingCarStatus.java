package com.talromex.newmerchant.model.swagger;

/**
 * 会员购物车状态
 */
public enum EnumOfflineShoppingCarStatus {

    /**
     * A cart starts CREATED and ends either CANCELED or FINISHED.
     */
    CREATED, // 创建
    CANCELED, // 关闭
    FINISHED; // 完成支付
}
