/*
 * Base fragment that joins the payment source picker to Hilt injection. On attach it wraps the
 * host context with FragmentComponentManager and runs inject once. inject hands this fragment to
 * the component, cast to PaymentSourceSelectionListener. The component manager is created lazily
 * and reached through generatedComponent. getContext, onGetLayoutInflater and the default
 * ViewModel factory all go through these wrappers, so lookups reach this fragment's component.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import injection.ComponentPreconditions;
import injection.FragmentInjectionHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Payment source picker fragment
 *
 * @param <T> type of view data binding
 * @param <U> type of view model
 */
public abstract class HiltPaymentSourcePickerFragment<T extends ViewDataBinding, U extends BaseSelectPaymentSourceButtonViewModel> extends BaseSelectPaymentSourceButtonFragment<T, U> implements ComponentHolder {
    /**
     * Stays null until the fragment has a base context. After that, initContextWrapper creates it
     * once and reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read outside the lock in getComponentManager; volatile makes a manager built by one thread
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject. In AndroidX, onAttach(Context) also calls onAttach(Activity) when an activity
     * hosts the fragment, so both overrides reach inject.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or returning an
        // earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes because no wrapper exists yet. A later attach must come from the
        // same activity that the existing wrapper belongs to.
        ComponentPreconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The second check inside the lock stops two threads that both saw null from building
        // separate managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before the component call, so any repeated attach returns early.
        this.injected = true;
        ((PaymentSourceSelectionListener) generatedComponent()).onPaymentSourceSelected((HiltSelectPaymentSourceButtonFragment) FragmentInjectionHelper.unsafeCast(this));
    }

    @Override // injection.ComponentHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, whose result serves this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
