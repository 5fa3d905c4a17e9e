package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * description : 收银记录筛选的交易类型，第一个（全部交易类型）为默认选中
 */
public enum DealMethodType implements Serializable {
    /**
     * The name is the text shown in the filter and is also what CashierRecordPresenter matches on
     * to pick the pay methods of the query.
     */
    ALL("全部交易类型", true),
    WXPAY("微信收款", false),
    ALIPAY("支付宝收款", false),
    CARDPAY("储值收款", false),
    CASHPAY("现金收款", false);

    private String name;
    /**
     * Enum constants are shared app-wide, so setSelect changes this flag for every user of the
     * constant until it is reset. ALL starts true.
     */
    private boolean select;

    DealMethodType(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
