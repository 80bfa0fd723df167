/*
 * Writes the given PushMessageHandler straight into the handler field of a PushMessageJobService.
 */
package dk.lorbelio.p2p.push;

public final class PushMessageJobServiceInjector {
    public static void setHandler(PushMessageJobService service, PushMessageHandler handler) {
        service.handler = handler;
    }
}
