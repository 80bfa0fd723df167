/*
 * Dagger factory that builds the ToastRepository by delegating to
 * ToastsRepositoryProvider.createRepository. On each get() it resolves the toast service, app
 * preferences and terms service from their providers. It passes them, together with the
 * ToastsRepositoryProvider instance it holds directly, to the static createToastRepository.
 * Callers that already have the three instances can use that static method without going through
 * the providers.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService;
import dk.lorbelio.p2p.service.terms.TermsService;
import dk.lorbelio.p2p.utils.AppPreferences;

import javax.inject.Provider;

public final class ToastRepositoryFactory implements Factory<ToastRepository> {
  private final ToastsRepositoryProvider toastsRepositoryProvider;

  private final Provider<ToastService> toastServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TermsService> termsServiceProvider;

  public ToastRepositoryFactory(ToastsRepositoryProvider toastsRepositoryProvider,
      Provider<ToastService> toastServiceProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<TermsService> termsServiceProvider) {
    this.toastsRepositoryProvider = toastsRepositoryProvider;
    this.toastServiceProvider = toastServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.termsServiceProvider = termsServiceProvider;
  }

  @Override
  public ToastRepository get() {
    return createToastRepository(toastsRepositoryProvider, toastServiceProvider.get(),
        appPreferencesProvider.get(), termsServiceProvider.get());
  }

  public static ToastRepository createToastRepository(ToastsRepositoryProvider toastsRepositoryProvider,
      ToastService toastService, AppPreferences appPreferences, TermsService termsService) {
    // checkNotNullFromProvides throws NullPointerException if createRepository returns null, so a
    // null repository is never handed out.
    return Preconditions.checkNotNullFromProvides(toastsRepositoryProvider.createRepository(toastService, appPreferences, termsService));
  }
}
