package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import dk.lorbelio.p2p.helper.PermissionHelper;

public final class RequestPaymentFactory {
  /**
   * Takes no input and returns the PermissionHelper from fetchRepository.
   */
  public static PermissionHelper providePaymentMethod() {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.fetchRepository());
  }
}
