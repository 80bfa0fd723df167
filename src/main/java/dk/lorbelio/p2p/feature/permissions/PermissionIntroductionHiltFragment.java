/*
 * Base fragment whose fields are injected from a Hilt fragment component when it attaches. Both
 * onAttach overloads first make sure a Hilt context wrapper exists around the host context and
 * then call injectFragment. injectFragment injects at most once by casting the component to
 * PermissionFragmentInjector. getContext and the layout inflater hand out Hilt-wrapped contexts,
 * so lookups and inflated views resolve this fragment's component, and the component manager is
 * built lazily and shared. The fragment must not be retained into another activity, because
 * attaching to a different activity fails the state check in onAttach(Activity).
 */
package dk.lorbelio.p2p.feature.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BaseMvvmFragment;

import injection.ComponentHolder;
import injection.ComponentPreconditions;
import injection.FragmentInjectionHelper;

public abstract class PermissionIntroductionHiltFragment<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U> implements ComponentHolder {
    /**
     * Built once on first attach and then reused. It is kept across detach, which lets
     * onAttach(Activity) compare a later host against it.
     */
    private ContextWrapper contextWrapper;

    private final Object componentLock;
    private volatile FragmentComponentManager componentManager;
    private boolean injected;

    private void ensureContextWrapper() {
        // Only the first call builds the wrapper, and later calls keep it even if the host context
        // has changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or returning an
        // earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * On the first attach the wrapper is still null, so the check passes. On a later attach it
     * passes only if the wrapper belongs to the same activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        ComponentPreconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    /**
     * Protected so that a subclass can supply another manager; getComponentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so the two calls below can repeat work already done there. The null check and
        // the injected flag make that repeat a no-op.
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    protected void injectFragment() {
        if (!this.injected) {
            // The flag is set before the inject call, so a re-entrant call or a second onAttach
            // does not inject again.
            this.injected = true;
            ((PermissionFragmentInjector) generatedComponent()).injectPermissionFragment(FragmentInjectionHelper.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context on every call, so views inflated for this fragment resolve
        // the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can create the view models that the fragment
        // component provides.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment. The lock is
     * assigned here, before getComponentManager can be reached.
     */
    public PermissionIntroductionHiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
