/*
 * Holds the fully qualified name of GeneralBeginningSsnViewModel as a constant.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn;

public final class GeneralBeginningSsnViewModelName {
  public static String getClassName() {
    return "dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModel";
  }
}
