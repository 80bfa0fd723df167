/*
 * Base class that gives services cancelTask, which calls cancel(true) on a task unless the task is
 * null or already cancelled.
 */
package dk.lorbelio.p2p.service;

import com.obnefen.tmf.core.service.ServiceTask;

public class BackendTaskManager {
    public BackendTaskManager() {
    }

    public void cancelTask(ServiceTask<?> serviceTask) {
        if (serviceTask != null && !serviceTask.isCancelled()) {
            serviceTask.cancel(true);
        }
    }
}
