/*
 * Sets the fragment's userNotifier field directly, so that field must be visible to this package.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GeneralBeginningPhoneNumberFieldInjector {
  public static void setNotifier(
      final GeneralBeginningPhoneNumberFragment fragment,
      final NotifyFactory notifier) {
    fragment.userNotifier = notifier;
  }
}
