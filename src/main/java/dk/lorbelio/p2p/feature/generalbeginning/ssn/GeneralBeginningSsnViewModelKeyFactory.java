/*
 * Returns the SSN view model's class name from GeneralBeginningSsnViewModelName, through
 * ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn;


import checks.ResultUnwrapper;

public final class GeneralBeginningSsnViewModelKeyFactory {
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningSsnViewModelName.getClassName());
  }
}
