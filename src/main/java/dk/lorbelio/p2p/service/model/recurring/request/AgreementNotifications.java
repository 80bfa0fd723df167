/*
 * Request body with one notificationsOn flag, which the no-argument constructor leaves false.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

public class AgreementNotifications {
    private boolean notificationsOn;

    public AgreementNotifications() {
    }

    public AgreementNotifications(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }
}
