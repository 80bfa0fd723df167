/*
 * Supplies an OnlineStatusRepository by calling the held OnlineModule's getOnlineRepository and
 * passing the result through ResultUnwrapper.unwrap. The module is fixed at construction, and
 * get() and create ask it again each time.
 */
package app.online;

import app.di.Provider;
import checks.ResultUnwrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnlineRepositoryFactory implements Provider<OnlineStatusRepository> {
  private final OnlineModule module;

  public OnlineRepositoryFactory(OnlineModule module) {
    this.module = module;
  }

  @Override
  public OnlineStatusRepository get() {
    return create(module);
  }

  public static OnlineStatusRepository create(OnlineModule instance) {
    return ResultUnwrapper.unwrap(instance.getOnlineRepository());
  }
}
