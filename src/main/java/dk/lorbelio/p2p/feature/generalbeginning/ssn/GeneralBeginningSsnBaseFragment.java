/*
 * Gives the SSN fragment a component manager that is built on first use, a context wrapper tied to
 * this fragment, and one pass of field injection on attach. Either onAttach overload makes sure
 * the wrapper exists and then calls injectFragment. That method casts the generated component to
 * GeneralBeginningSsnFragmentInjector and injects the fragment target, guarded by the injected
 * flag. getContext returns the wrapper only while attached, and onGetLayoutInflater wraps each
 * inflater it returns.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn;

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

public abstract class GeneralBeginningSsnBaseFragment<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U>
    implements ComponentHolder {
  /**
   * Set on the first attach and kept after it; onAttach(Activity) compares its activity with the
   * new one.
   */
  private ContextWrapper contextWrapper;

  /**
   * Built once under componentLock; volatile so that the unlocked null check in componentManager
   * sees a complete instance.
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
    // If a wrapper is left from an earlier attach, its activity must be the one now attaching;
    // otherwise checkState fails with the message below.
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
    // With an activity host AndroidX runs both onAttach overloads; the flag is set first, so the
    // second run does nothing.
    if (!injected) {
      injected = true;
      ((GeneralBeginningSsnFragmentInjector) generatedComponent()).injectFragment((GeneralBeginningSsnFragment) FragmentInjectionHelper.getTarget(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater in a new context wrapper on every call rather than using contextWrapper.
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
