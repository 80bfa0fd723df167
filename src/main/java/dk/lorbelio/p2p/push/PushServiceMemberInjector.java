/*
 * Static setters that write a PushMessagingService's dependencies straight into its fields: the
 * SessionState into appSession, the PushStatusSource into pushRegistrationService, and the
 * TrackingManager into tracker.
 */
package dk.lorbelio.p2p.push;

import dk.lorbelio.p2p.base.SessionState;
import dk.lorbelio.p2p.push.service.PushStatusSource;

import app.mvi.TrackingManager;

public final class PushServiceMemberInjector {
    public static void setPrimaryDependency(PushMessagingService service, SessionState appSession) {
        service.appSession = appSession;
    }

    public static void setStatusSource(PushMessagingService service, PushStatusSource pushRegistrationService) {
        service.pushRegistrationService = pushRegistrationService;
    }

    public static void setTracker(PushMessagingService service, TrackingManager tracker) {
        service.tracker = tracker;
    }
}
