/*
 * Dagger factory for ToastService. get() takes a CoroutineDispatcher from lifecycleScopeProvider
 * and passes it through the static createToastService to
 * ToastsRepositoryProvider.createToastsService. The result is null-checked, so a null service
 * throws NullPointerException instead of being injected.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ToastServiceFactory implements Factory<ToastService> {
  private final ToastsRepositoryProvider toastsRepositoryProvider;

  private final Provider<CoroutineDispatcher> lifecycleScopeProvider;

  public ToastServiceFactory(ToastsRepositoryProvider toastsRepositoryProvider,
      Provider<CoroutineDispatcher> lifecycleScopeProvider) {
    this.toastsRepositoryProvider = toastsRepositoryProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
  }

  @Override
  public ToastService get() {
    return createToastService(toastsRepositoryProvider, lifecycleScopeProvider.get());
  }

  /**
   * Static entry point that takes the dispatcher directly, without the provider.
   */
  public static ToastService createToastService(ToastsRepositoryProvider toastsRepositoryProvider,
      CoroutineDispatcher lifecycleScope) {
    return Preconditions.checkNotNullFromProvides(toastsRepositoryProvider.createToastsService(lifecycleScope));
  }
}
