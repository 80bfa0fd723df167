package dk.lorbelio.p2p.feature.actionabletoast.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService;
import dk.lorbelio.p2p.service.terms.TermsService;
import dk.lorbelio.p2p.utils.AppPreferences;

public final class ToastRepositoryFactory implements Factory<ToastRepository> {

  /**
   * Construction is delegated entirely to the provider. This factory keeps no state and caches
   * nothing.
   */
  public static ToastRepository createToastRepository(ToastsRepositoryProvider toastsRepositoryProvider,
      ToastService toastService, AppPreferences appPreferences, TermsService termsService) {
    return Preconditions.e(toastsRepositoryProvider.createRepository(toastService, appPreferences, termsService));
  }
}
