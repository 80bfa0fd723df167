package dk.lorbelio.p2p.feature.generalbeginning;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dk.lorbelio.p2p.base.BaseActivity;

import components.ComponentHolder;
import components.FragmentInjectionHelper;

/**
 * Base for GeneralBeginningActivity: builds its component lazily and injects the activity once a
 * context exists.
 */
public abstract class GeneralBeginningBaseActivity extends BaseActivity
    implements ComponentHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GeneralBeginningBaseActivity() {
    super();
    // Registering in the constructor puts the listener in place before the first context becomes
    // available.
    this.registerContextListener();
  }

  /**
   * Registers a listener that injects the activity once a context is available.
   */
  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Double-checked locking: the volatile field plus componentLock give one manager per activity
   * even if threads race.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag keeps repeated context callbacks from injecting more than once.
    if (!injected) {
      injected = true;
      ((GeneralBeginningActivityInjector) this.generatedComponent()).injectActivity((GeneralBeginningActivity) FragmentInjectionHelper.getTarget(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
