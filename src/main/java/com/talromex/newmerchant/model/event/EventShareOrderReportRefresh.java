package com.talromex.newmerchant.model.event;

import java.io.Serializable;

/**
 * Posted after a share succeeded, so the share order report is loaded again.
 */
public class EventShareOrderReportRefresh implements Serializable {

    /**
     * The flag is the only content; receivers react to the event arriving.
     */
    private boolean refresh;

    public EventShareOrderReportRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
