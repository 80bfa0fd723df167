/*
 * Returns GeneralBeginningViewModelName's class name string, passed through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.generalbeginning;


import checks.ResultUnwrapper;

public final class GeneralBeginningViewModelKeyFactory {
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningViewModelName.getClassName());
  }
}
