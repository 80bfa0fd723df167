/*
 * Base fragment that adds Hilt injection to an MVVM fragment. On attach, it wraps the host context
 * once and checks that a later attach targets the same activity. It then injects the concrete
 * MerchantPaymentConfirmationFragment once, through a lazily created component manager. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views see the
 * fragment's component. ViewModels come from Hilt's fragment factory.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation;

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

public abstract class MerchantPaymentConfirmationFragmentBase<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U> implements ComponentHolder {
    /**
     * Created on the first attach and reused afterward; onAttach(Activity) checks that it still
     * belongs to the same activity.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so repeated attaches or both onAttach overloads inject only once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call wraps; later calls keep the old wrapper even if super.getContext()
        // has changed, which is why onAttach(Activity) compares activities.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null instead of wrapping a null context or returning an
        // earlier wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach to a different activity fails this check, while a
        // fragment with no wrapper yet passes.
        ComponentPreconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If both onAttach overloads run, the null check and the injected flag stop the second
        // from wrapping or injecting again.
        initializeComponentContext();
        inject();
    }

    /**
     * The unwrapped fragment is cast to MerchantPaymentConfirmationFragment, so a subclass of any
     * other type fails with ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MerchantPaymentConfirmationFragmentInjector) generatedComponent()).injectFragment((MerchantPaymentConfirmationFragment) FragmentInjectionHelper.unwrap(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the context of the inflater from super, so views inflated for this fragment get a
        // context tied to its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
