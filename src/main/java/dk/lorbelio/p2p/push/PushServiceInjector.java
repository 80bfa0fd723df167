/*
 * Contract the generated component implements to inject a PushMessagingService's dependencies;
 * PushServiceBase.inject calls it.
 */
package dk.lorbelio.p2p.push;

public interface PushServiceInjector {
    void inject(PushMessagingService service);
}
