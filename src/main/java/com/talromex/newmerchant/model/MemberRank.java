/*
 * Plain holder for one ranking row. Both fields stay null until set, and the count is kept as a
 * BigDecimal rather than an int.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 新会员排行的一行：门店名称和新增会员人数
 */
public class MemberRank implements Serializable {

    private String storeName;         //门店名称
    private BigDecimal personNumber;  //新增会员人数

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public BigDecimal getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(BigDecimal personNumber) {
        this.personNumber = personNumber;
    }
}
