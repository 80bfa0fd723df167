/*
 * Base for the push messaging service: it owns a lazily built dependency component and injects the
 * service from it once, when the service is created. onCreate calls inject before the parent's
 * onCreate. inject asks generatedComponent for the component, and generatedComponent gets the
 * ServiceComponentManager through componentManager, which builds it on first use.
 */
package dk.lorbelio.p2p.push;

import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;

import injection.ComponentHolder;
import injection.FragmentInjectionHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class PushServiceBase extends MixpanelFCMMessagingService implements ComponentHolder {
    /**
     * Marked volatile so that a thread passing the unlocked null check in componentManager sees a
     * fully built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set before the injector runs, so any later call to inject returns without injecting again.
     */
    private boolean injected = false;

    PushServiceBase() {}

    // Lazily creates the component manager using double-checked locking.
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * Injects into the PushMessagingService that FragmentInjectionHelper.findOwner resolves from
     * this instance, not into this base class directly.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PushServiceInjector) generatedComponent()).inject((PushMessagingService) FragmentInjectionHelper.findOwner(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
