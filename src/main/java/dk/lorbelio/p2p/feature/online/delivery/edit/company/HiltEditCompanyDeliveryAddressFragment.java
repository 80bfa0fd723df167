/*
 * Connects a fragment to a FragmentComponentManager and injects it during attach. Both onAttach
 * overloads build the context wrapper and call inject, which gets the component through
 * componentManager, casts it to EditCompanyDeliveryAddressInjector and injects this instance once.
 * getContext and onGetLayoutInflater hand out contexts wrapped with this fragment, and the default
 * view model factory goes through Hilt's fragment factory.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dk.lorbelio.p2p.feature.online.delivery.edit.base.AbstractAddressEditFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel;

import injection.ComponentHolder;
import injection.ComponentPreconditions;
import injection.FragmentInjectionHelper;

/**
 * Base fragment that wraps its context for the component manager and injects
 * {@link EditCompanyDeliveryAddressFragment} when attached.
 */
public abstract class HiltEditCompanyDeliveryAddressFragment<T extends ViewDataBinding, U extends BaseEditAddressViewModel> extends AbstractAddressEditFragment<T, U> implements ComponentHolder {
    /**
     * Built once from the first non-null base context and kept afterwards, so getContext returns
     * this same wrapper on every later call while attached.
     */
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void attachContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or returning an
        // earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        attachContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is read before attachContextWrapper runs. On a first attach it is null and
        // the check passes; on a later attach the existing wrapper's activity must be the new
        // activity, otherwise the check fails with the message below.
        ComponentPreconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        attachContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextWrapper();
        // Repeat calls here have no effect: the wrapper is kept once made, and inject returns at
        // once after its first run.
        inject();
    }

    public final FragmentComponentManager componentManager() {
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment and builds a new inflater from it, so
        // views inflated through it get that fragment-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so later calls from either onAttach overload return at once,
            // and an injection that throws is not retried.
            injected = true;
            EditCompanyDeliveryAddressInjector injector = (EditCompanyDeliveryAddressInjector) generatedComponent();
            injector.inject((EditCompanyDeliveryAddressFragment) FragmentInjectionHelper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
