package dk.lorbelio.p2p.feature.generalbeginning.ssn;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GeneralBeginningSsnViewModelKeyFactory implements Provider {
  /**
   * Returns the view-model class name, passed through ResultUnwrapper.unwrap.
   */
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningSsnViewModelName.getClassName());
  }
}
