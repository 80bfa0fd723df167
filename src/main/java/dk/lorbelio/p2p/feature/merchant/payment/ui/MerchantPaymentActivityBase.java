package dk.lorbelio.p2p.feature.merchant.payment.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;
import components.FragmentInjectionHelper;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BindingActivity;

/**
 * Base class that owns the activity's component and injects the concrete MerchantPaymentActivity
 * exactly once.
 */
public abstract class MerchantPaymentActivityBase<T extends ViewDataBinding, U extends ViewModel> extends BindingActivity<T, U> implements ComponentHolder {
    private final Object componentLock = new Object();
    /**
     * This is volatile so that the double-checked creation in getComponentManager publishes a
     * fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    MerchantPaymentActivityBase() {
        // The callback is registered in the constructor so it is in place before the activity's
        // context becomes available.
        registerInjectionCallback();
    }

    // Members are injected as soon as the activity has a context.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MerchantPaymentActivityBase.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated or reentrant calls to inject() do
            // nothing.
            this.injected = true;
            ((MerchantPaymentActivityInjector) generatedComponent()).injectActivity((MerchantPaymentActivity) FragmentInjectionHelper.unwrap(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps the default factory so ViewModels can be created through the activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
