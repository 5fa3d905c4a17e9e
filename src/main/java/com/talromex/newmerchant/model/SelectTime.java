/*
 * Plain holder; it does no parsing and no ordering check on the two ends, so callers must supply
 * both as text.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * 选择的时间段：开始日期和结束日期（yyyy-MM-dd 文本），未选时为 null
 */
public class SelectTime implements Serializable {

    private String beginTime;   //开始日期
    private String endTime;     //结束日期

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
