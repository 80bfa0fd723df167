package dk.lorbelio.p2p.ui.recurring.newagreement.overview;

import checks.ResultUnwrapper;

public final class OverviewTextFactory {
  /**
   * Supplies the agreement id read from the overview fragment's arguments, passed through
   * ResultUnwrapper.unwrap.
   */
  public static String provideAgreementText(SubscriptionsNewAgreementOverviewFragment fragment) {
    return ResultUnwrapper.unwrap(ArgsReader.getAgreementId(fragment));
  }
}
