package dk.lorbelio.p2p.ui;

import app.mvi.TrackingManager;

/**
 * Static setter for CustomUriActivity's injected field, which is package-private.
 */
public final class CustomUriActivitySetters {

    public static void setLinkHandler(CustomUriActivity instance, TrackingManager linkHandler) {
        instance.linkHandler = linkHandler;
    }
}
