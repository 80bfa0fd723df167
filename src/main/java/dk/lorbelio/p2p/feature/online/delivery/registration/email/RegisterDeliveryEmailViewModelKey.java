package dk.lorbelio.p2p.feature.online.delivery.registration.email;

import checks.ResultUnwrapper;
import app.di.Provider;

public final class RegisterDeliveryEmailViewModelKey implements Provider {
  public static String getViewModelKey() {
    // Returns the view model name after a not-null check.
    return ResultUnwrapper.checkNotNull(RegisterDeliveryEmailViewModelName.getViewModelName());
  }
}
