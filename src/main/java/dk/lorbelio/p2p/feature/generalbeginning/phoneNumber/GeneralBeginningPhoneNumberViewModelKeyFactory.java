package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GeneralBeginningPhoneNumberViewModelKeyFactory implements Provider {
  /**
   * Returns the view-model class name, passed through ResultUnwrapper.unwrap.
   */
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningPhoneNumberViewModelName.getClassName());
  }
}
