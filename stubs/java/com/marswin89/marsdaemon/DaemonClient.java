// Stand-in for MarsDaemon (com.marswin89.marsdaemon.DaemonClient), a native process keep-alive
// library. No registry serves it. The real client forks native watchdogs that restart the
// configured services; this stand-in starts nothing, it only tells the listener when the current
// process is one of the two configured processes, as the real client does at attach time.
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public class DaemonClient {

    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        String processName = Application.getProcessName();
        if (configurations.PERSISTENT_CONFIG != null
                && configurations.PERSISTENT_CONFIG.PROCESS_NAME.equals(processName)) {
            if (configurations.LISTENER != null) {
                configurations.LISTENER.onPersistentStart(base);
            }
        } else if (configurations.DAEMON_ASSISTANT_CONFIG != null
                && configurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME.equals(processName)) {
            if (configurations.LISTENER != null) {
                configurations.LISTENER.onDaemonAssistantStart(base);
            }
        }
    }
}
