/*
 * Request body wrapping a Recurring flag, left null by the no-argument constructor.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

public class RpStatus {
    private Recurring recurring;

    public RpStatus() {
    }

    public RpStatus(boolean statusOn) {
        recurring = new Recurring(statusOn);
    }
}
