/*
 * Supplies the view model key String, taken from
 * AddressAutoCompleteViewModelName.viewModelClassName, after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.online.delivery;

import provision.ProvisionChecks;

public final class AddressAutoCompleteViewModelKeyProvider {
  public static String provideViewModelKey() {
    return ProvisionChecks.checkNotNullFromProvides(AddressAutoCompleteViewModelName.viewModelClassName());
  }
}
