/*
 * Holds the fully qualified name of GeneralBeginningViewModel as a constant string.
 */
package dk.lorbelio.p2p.feature.generalbeginning;

public final class GeneralBeginningViewModelName {
  public static String getClassName() {
    return "dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningViewModel";
  }
}
