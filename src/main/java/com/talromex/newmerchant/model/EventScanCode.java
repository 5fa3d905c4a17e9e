/*
 * Serializable pair of a scanned string and the ScanType for it; both fields stay null until their
 * setters are called.
 */
package com.talromex.newmerchant.model;

import java.io.Serializable;

public class EventScanCode implements Serializable {

    private String scanCode;       //扫描数据
    private ScanType scanType;    //扫描类型

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }
}
