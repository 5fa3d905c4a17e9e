/*
 * Serializable holder for one Constant.MenuType, read and written through plain accessors; it
 * stays null until setMenuType runs.
 */
package com.talromex.newmerchant.model.event;

import com.talromex.newmerchant.base.Constant;

import java.io.Serializable;

public class EventMenuClick implements Serializable {
    private Constant.MenuType menuType;

    public Constant.MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(Constant.MenuType menuType) {
        this.menuType = menuType;
    }
}
