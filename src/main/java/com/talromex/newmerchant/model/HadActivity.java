/*
 * Plain holder for one existing activity. The booleans default to false, so a fresh instance reads
 * as running and without the deliver mark until the setters run.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * 已创建的活动：名称、是否已结束、是否显示发放标记
 */
public class HadActivity implements Serializable {

    private String name;          //活动名称
    private boolean finish;       //是否已结束
    private boolean deliverSee;   //是否显示发放标记

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isDeliverSee() {
        return deliverSee;
    }

    public void setDeliverSee(boolean deliverSee) {
        this.deliverSee = deliverSee;
    }
}
