/*
 * Injects the edit-home-address fragment through Hilt when it is attached. Both onAttach overloads
 * wrap the host context once and then call inject(). inject() casts the component from the lazily
 * created FragmentComponentManager to EditHomeDeliveryAddressInjector and passes this fragment to
 * it. The contextWrapper and injected fields are shared by both overloads, so only the first
 * overload to run does the work. Contexts from getContext() and from the layout inflater are
 * wrapped with this fragment, and view models come from Hilt's fragment factory.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import injection.ComponentPreconditions;
import injection.FragmentInjectionHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BaseMvvmFragment;

public abstract class EditHomeDeliveryAddressFragmentBase<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U> implements ComponentHolder {
    /**
     * Set once from super.getContext() and then reused, so later calls keep the first context even
     * if the base context changes.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile because getComponentManager reads it without holding the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector is called, so a second call to inject() returns without injecting.
     */
    private boolean injected = false;

    private void initComponentContext() {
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
        initComponentContext();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // Two checks, one outside and one inside componentLock: lock-free once built, and never
        // more than one manager when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // This passes only if no wrapper exists yet or the wrapper resolves to the same activity
        // now attaching, so the fragment cannot move to another activity.
        ComponentPreconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    /**
     * getComponentManager calls this once under its lock; override it to change the manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads call inject(); only the first call injects.
        inject();
    }

    // Injects the fragment only once, on the first attach.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EditHomeDeliveryAddressInjector) generatedComponent()).inject((EditHomeDeliveryAddressFragment) FragmentInjectionHelper.cast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call creates a fresh wrapper around the superclass inflater's context, so inflated
        // views can reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager lazily through getComponentManager; inject() depends on this object
        // implementing EditHomeDeliveryAddressInjector.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super.getDefaultViewModelProviderFactory() is passed as the delegate factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
