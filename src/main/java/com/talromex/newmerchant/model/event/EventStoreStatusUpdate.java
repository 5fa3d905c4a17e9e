/*
 * Serializable pair of a store status flag and a list of StoreSetting.DataBean entries. The setter
 * stores the caller's list reference as given, so later changes to that list show through
 * getDataBeanList.
 */
package com.talromex.newmerchant.model.event;

import com.talromex.newmerchant.model.StoreSetting;

import java.io.Serializable;
import java.util.List;

public class EventStoreStatusUpdate implements Serializable {

    private boolean storeStatus;

    private List<StoreSetting.DataBean> dataBeanList;

    public boolean isStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(boolean storeStatus) {
        this.storeStatus = storeStatus;
    }

    public List<StoreSetting.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<StoreSetting.DataBean> dataBean) {
        this.dataBeanList = dataBean;
    }
}
