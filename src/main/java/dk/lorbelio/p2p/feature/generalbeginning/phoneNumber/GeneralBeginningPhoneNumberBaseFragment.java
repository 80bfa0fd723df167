/*
 * Gives the phone-number fragment a lazily built component manager, a context wrapper around its
 * host context, and field injection that runs only once. Both onAttach overloads build the wrapper
 * and then call injectFragment. injectFragment casts the generated component to
 * GeneralBeginningPhoneNumberFragmentInjector and injects the fragment target; the injected flag
 * turns any second call into a no-op. getContext and onGetLayoutInflater hand out contexts wrapped
 * with this fragment instead of the raw host context.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;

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

public abstract class GeneralBeginningPhoneNumberBaseFragment<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U>
    implements ComponentHolder {
  /**
   * Created on the first attach and kept after it; onAttach(Activity) checks it against each new
   * activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Built lazily under componentLock; volatile so the unlocked first check in componentManager
   * sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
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
    ensureContextWrapper();
    return contextWrapper;
  }

  public final FragmentComponentManager componentManager() {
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
    // A wrapper kept from an earlier attach must belong to this same activity, or checkState fails
    // with the message below.
    ContextWrapper wrappedActivity = contextWrapper;
    ComponentPreconditions.checkState(
          wrappedActivity == null
          || FragmentComponentManager.findActivity(
            wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  protected void injectFragment() {
    // AndroidX calls both onAttach overloads when the host is an activity; setting the flag first
    // keeps injection to one time.
    if (!injected) {
      injected = true;
      ((GeneralBeginningPhoneNumberFragmentInjector) generatedComponent()).injectFragment((GeneralBeginningPhoneNumberFragment) FragmentInjectionHelper.getTarget(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater instead of reusing contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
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
