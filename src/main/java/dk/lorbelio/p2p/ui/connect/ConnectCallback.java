package dk.lorbelio.p2p.ui.connect;

import android.net.Uri;

import dk.lorbelio.p2p.feature.notify.NotifyException;

/**
 * Implemented by the activity hosting the Connect screens; the overview and sign-in fragments cast
 * their context to it and report how the confirmation ended.
 */
public interface ConnectCallback {

    /**
     * The uri is the redirect back to the third-party service, null when the answer held none.
     * isConsent is true for a consent, false for a sign-in.
     */
    void onConnectSuccess(Uri uri, boolean isConsent);

    /**
     * The backend refused the confirmation with the given error type.
     */
    void onConnectError(String errorType);

    void onConnectFailure(String message, Throwable throwable, NotifyException notifyException);
}
