/*
 * Lets a generated component fill the injected fields of a GeneralBeginningSsnFragment.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn;

public interface GeneralBeginningSsnFragmentInjector {
  void injectFragment(GeneralBeginningSsnFragment arg0);
}
