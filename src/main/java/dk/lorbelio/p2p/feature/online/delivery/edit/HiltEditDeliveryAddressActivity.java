/*
 * Ties an activity to an ActivityComponentManager and fills the activity's fields from that
 * manager's component. The constructor registers a context listener, and when it fires inject
 * casts the component to EditDeliveryAddressActivityInjector and passes this object as an
 * EditDeliveryAddressActivity. The manager is built on first use and shared by generatedComponent,
 * and the default view model factory is routed through Hilt's activity factory, which wraps the
 * superclass default.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BindingActivity;

import injection.ComponentHolder;
import injection.FragmentInjectionHelper;

/**
 * Base activity that lazily creates its component manager and injects
 * {@link EditDeliveryAddressActivity} once a context is available.
 */
public abstract class HiltEditDeliveryAddressActivity<T extends ViewDataBinding, U extends ViewModel> extends BindingActivity<T, U> implements ComponentHolder {
    /**
     * Volatile, so threads that read it outside the lock see a manager fully built inside the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so later calls to inject do nothing, and an injection that
     * throws is not retried.
     */
    private boolean injected = false;

    HiltEditDeliveryAddressActivity() {
        super();
        registerOnContextAvailableListener();
    }

    /**
     * Injects as soon as a context becomes available.
     */
    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement EditDeliveryAddressActivityInjector and this object
            // must be an EditDeliveryAddressActivity, or a ClassCastException follows.
            EditDeliveryAddressActivityInjector injector = (EditDeliveryAddressActivityInjector) generatedComponent();
            injector.inject((EditDeliveryAddressActivity) FragmentInjectionHelper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
