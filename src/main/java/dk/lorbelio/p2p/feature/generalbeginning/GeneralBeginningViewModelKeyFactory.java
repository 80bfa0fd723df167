package dk.lorbelio.p2p.feature.generalbeginning;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GeneralBeginningViewModelKeyFactory implements Provider {
  /**
   * Returns the view-model class name, passed through ResultUnwrapper.unwrap.
   */
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningViewModelName.getClassName());
  }
}
