/*
 * Returns a fixed string naming AddressAutoCompleteViewModel.
 * AddressAutoCompleteViewModelKeyProvider uses this string as the key.
 */
package dk.lorbelio.p2p.feature.online.delivery;

public final class AddressAutoCompleteViewModelName {
  public static String viewModelClassName() {
    return "dk.lorbelio.p2p.feature.online.delivery.AddressAutoCompleteViewModel";
  }
}
