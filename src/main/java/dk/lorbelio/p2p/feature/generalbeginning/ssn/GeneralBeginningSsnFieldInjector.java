/*
 * Writes injected values straight into the SSN fragment's fields: setHelper stores a RegionConfig
 * in countryHelper, and setNotifier stores a NotifyFactory in userNotifier.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class GeneralBeginningSsnFieldInjector {
  public static void setHelper(final GeneralBeginningSsnFragment fragment,
      final RegionConfig helper) {
    fragment.countryHelper = helper;
  }

  public static void setNotifier(final GeneralBeginningSsnFragment fragment,
      final NotifyFactory notifier) {
    fragment.userNotifier = notifier;
  }
}
