package dk.lorbelio.p2p.feature.notify;

/**
 * Handle to a notification shown to the user.
 */
public interface NotificationHandle {
    /**
     * Every NotifyFactory method returns this handle, so a notification is closed through it.
     */
    void dismiss();
    void confirm();
}
