/*
 * Holds the fully qualified name of GeneralBeginningPhoneNumberViewModel as a constant string.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;

public final class GeneralBeginningPhoneNumberViewModelName {
  public static String getClassName() {
    return "dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberViewModel";
  }
}
