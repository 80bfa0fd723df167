/*
 * Injects the delivery registration activity through Hilt's ActivityComponentManager instead of
 * from an attach callback. The constructor registers a listener that calls inject() once the
 * activity's context is available. inject() uses an injected flag to run at most once, then casts
 * the lazily built component to DeliveryRegistrationInjector and passes this activity to it. View
 * models come from Hilt's activity factory wrapped around the superclass default.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import injection.FragmentInjectionHelper;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BindingActivity;

public abstract class DeliveryRegistrationActivityBase<T extends ViewDataBinding, U extends ViewModel> extends BindingActivity<T, U> implements ComponentHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public DeliveryRegistrationActivityBase() {
        // Registering in the constructor puts the listener in place before any lifecycle callback,
        // so injection is tied to the point where the context first becomes available.
        registerContextListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ignore) {
                // The context argument goes unused; inject() gets its component through
                // getComponentManager instead.
                DeliveryRegistrationActivityBase.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: no lock once the manager exists, and only
        // one manager if threads race on the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once from getComponentManager; override it to supply a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Guards against injecting twice if the listener fires more than once; the flag is set
        // before the injector runs.
        if (!injected) {
            injected = true;
            ((DeliveryRegistrationInjector) generatedComponent()).inject((DeliveryRegistrationActivity) FragmentInjectionHelper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // inject() casts this object to DeliveryRegistrationInjector, so it must implement that
        // interface.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super.getDefaultViewModelProviderFactory() serves as the delegate factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
