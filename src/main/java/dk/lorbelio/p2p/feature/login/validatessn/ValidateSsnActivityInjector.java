package dk.lorbelio.p2p.feature.login.validatessn;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Writes userNotifier directly, so it must stay non-private in this package.
 */
public final class ValidateSsnActivityInjector {
  public static void setNotifier(ValidateSsnActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
