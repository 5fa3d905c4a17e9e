/*
 * Serializable holder for one Constant.ShareType value, exposed by a plain getter and setter and
 * null until set.
 */
package com.talromex.newmerchant.model.event;

import com.talromex.newmerchant.base.Constant;

import java.io.Serializable;

public class EventShareMiNiProject implements Serializable {

    private Constant.ShareType shareType;

    public Constant.ShareType getShareType() {
        return shareType;
    }

    public void setShareType(Constant.ShareType shareType) {
        this.shareType = shareType;
    }
}
