package dk.lorbelio.p2p.ui.request;

import dk.lorbelio.p2p.helper.PermissionHelper;

public final class RequestPaymentFactory implements b8.a_2 {
  /**
   * Takes no input and returns the PermissionHelper from getDefaultRepository.
   */
  public static PermissionHelper providePaymentMethod() {
    return q4.d_2.e(RequestConfirmHelpers.getDefaultRepository());
  }
}
