/*
 * Makes RegisterDeliveryEmailMainframeFragment injectable with Hilt. On attach, the superclass
 * attaches first, then the context is wrapped once and the fragment is injected through
 * RegisterDeliveryEmailMainframeInjector, at most once per instance. The component behind that
 * injection comes from a manager built lazily with double-checked locking, and the layout inflater
 * and default view model factory are also passed through Hilt helpers.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.lorbelio.p2p.feature.base.mvvm.BaseMvvmFragment;
import injection.ComponentHolder;
import injection.ComponentPreconditions;
import injection.FragmentInjectionHelper;

// Hilt base that wraps the fragment context and injects the fragment once on attach.
public abstract class RegisterDeliveryEmailMainframeHiltBase<T extends ViewDataBinding, U extends ViewModel> extends BaseMvvmFragment<T, U> implements ComponentHolder {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the double-checked creation in getComponentManager gives other threads a fully
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void injectContextIfNeeded() {
    // Needs super.getContext() to be non-null, so both onAttach overloads call super first.
    if (this.contextWrapper == null) {
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While not attached, this returns null instead of wrapping a null context or returning an
    // earlier wrapper.
    if (super.getContext() == null) {
      return null;
    }
    injectContextIfNeeded();
    return this.contextWrapper;
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The first read avoids the lock after creation; the read under the lock keeps two racing
    // threads from both creating a manager.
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
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach has no wrapper and passes; a later attach passes only if the wrapper's
    // activity is this same activity.
    ComponentPreconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextIfNeeded();
    injectOnce();
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextIfNeeded();
    injectOnce();
  }

  protected void injectOnce() {
    if (!this.injected) {
      // The flag is set before injecting, so a second onAttach skips it; the call below casts
      // generatedComponent to RegisterDeliveryEmailMainframeInjector and this to
      // RegisterDeliveryEmailMainframeFragment, and either cast throws ClassCastException on a
      // mismatch.
      this.injected = true;
      ((RegisterDeliveryEmailMainframeInjector) generatedComponent()).inject((RegisterDeliveryEmailMainframeFragment) FragmentInjectionHelper.cast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to Hilt's DefaultViewModelFactories as the delegate it
    // falls back to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
