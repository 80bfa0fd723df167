/*
 * Application base that builds its dependency component through a Hilt component manager and
 * injects the BaseApplication instance from it at startup, before the superclass's onCreate runs.
 */
package dk.lorbelio.p2p.base;

import dagger.android.support.DaggerApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingApplication extends DaggerApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier is only called when the manager needs the component, so nothing is built before
   * the first generatedComponent call.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Builds the component with an ApplicationContextModule wrapping this application as its
          // context.
          return DaggerInjectingApplication_ApplicationComponent.builder().applicationContextModule(new ApplicationContextModule(InjectingApplication.this)).build();
        }
      });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector)generatedComponent()).inject((BaseApplication) UnsafeCasts.unsafeCast(this));
    // Injection runs first, so BaseApplication's fields are already set when the superclass's
    // onCreate code runs.
    super.onCreate();
  }
}
