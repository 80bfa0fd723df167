package dk.lorbelio.p2p.ui.recurring.newagreement;

import checks.ResultUnwrapper;

public final class ConfirmAgreementTextFactory {
  /**
   * Supplies the agreement id read from the confirm fragment's arguments, passed through ResultUnwrapper.unwrap.
   */
  public static String provideAgreementText(SubscriptionsNewAgreementConfirmFragment fragment) {
    return ResultUnwrapper.unwrap(ArgsReader.getAgreementId(fragment));
  }
}
