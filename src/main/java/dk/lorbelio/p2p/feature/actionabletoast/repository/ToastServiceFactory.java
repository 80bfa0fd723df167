package dk.lorbelio.p2p.feature.actionabletoast.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService;

import kotlinx.coroutines.g0_2;

public final class ToastServiceFactory implements Factory<ToastService> {

  /**
   * The caller's lifecycleScope is handed to the provider unchanged. Nothing is cached here.
   */
  public static ToastService createToastService(ToastsRepositoryProvider toastsRepositoryProvider,
      g0_2 lifecycleScope) {
    return Preconditions.e(toastsRepositoryProvider.createToastsService(lifecycleScope));
  }
}
