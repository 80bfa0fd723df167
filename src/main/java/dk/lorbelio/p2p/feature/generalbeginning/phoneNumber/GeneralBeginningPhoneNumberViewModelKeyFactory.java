/*
 * Returns the phone-number view model's class name from GeneralBeginningPhoneNumberViewModelName,
 * passed through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;


import checks.ResultUnwrapper;

public final class GeneralBeginningPhoneNumberViewModelKeyFactory {
  public static String getClassName() {
    return ResultUnwrapper.unwrap(GeneralBeginningPhoneNumberViewModelName.getClassName());
  }
}
