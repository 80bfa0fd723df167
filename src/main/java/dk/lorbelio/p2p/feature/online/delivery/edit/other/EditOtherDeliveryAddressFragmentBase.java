/*
 * Adds Hilt injection to the edit-other-address fragment, which builds on
 * AbstractAddressEditFragment and is bound to a BaseEditAddressViewModel subtype. Attaching
 * through either onAttach overload wraps the host context once and calls inject(). inject()
 * obtains the component from a lazily built FragmentComponentManager, casts it to
 * EditOtherDeliveryAddressInjector and injects this fragment. The wrapper and the injected flag
 * are shared between the overloads, so the first overload to run does the work. getContext()
 * returns null while detached and otherwise the cached wrapper, and view model creation goes
 * through Hilt's fragment factory.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other;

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

import dk.lorbelio.p2p.feature.online.delivery.edit.base.AbstractAddressEditFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel;

public abstract class EditOtherDeliveryAddressFragmentBase<T extends ViewDataBinding, U extends BaseEditAddressViewModel> extends AbstractAddressEditFragment<T, U> implements ComponentHolder {
    /**
     * Cached after its first creation; its base is whatever super.getContext() returned at that
     * moment.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the lock-free read in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set to true before the injector call, which makes inject() idempotent across the two
     * onAttach overloads.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Only a first attach, or a reattach to the same activity the wrapper already points at,
        // satisfies this state check.
        ComponentPreconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // If onAttach(Activity) already injected, the injected flag makes this inject() a no-op.
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock after creation, and the inner
        // one prevents a duplicate manager under concurrent first calls.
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
     * Used once by getComponentManager; an override can supply a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater context gets the same fragment wrapping as getContext().
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    // Injects the fragment only once, on the first attach.
    protected void inject() {
        if (!injected) {
            // The flag is set first, so a reentrant call returns without injecting twice.
            injected = true;
            ((EditOtherDeliveryAddressInjector) generatedComponent()).inject((EditOtherDeliveryAddressFragment) FragmentInjectionHelper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call triggers creation of the component manager; the object returned must
        // implement EditOtherDeliveryAddressInjector for inject() to succeed.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment view model factory is built around the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
