/*
 * Lets a generated component fill the injected fields of a GeneralBeginningPhoneNumberFragment.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber;

public interface GeneralBeginningPhoneNumberFragmentInjector {
  void injectFragment(GeneralBeginningPhoneNumberFragment arg0);
}
