/*
 * Supplies the ContactPickerConfiguration for a given ContactPickerFragment by reading it through
 * ContactPickerFragmentArgs and passing it through ResultUnwrapper.checkNotNull before returning.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration;
import checks.ResultUnwrapper;

public final class ContactPickerConfigurationProvider {
  public static ContactPickerConfiguration provideConfiguration(ContactPickerFragment fragment) {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentArgs.getCorrectContactPickerConfiguration(fragment));
  }
}
