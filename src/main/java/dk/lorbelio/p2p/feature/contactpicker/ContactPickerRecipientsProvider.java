/*
 * Supplies the recipient list read from the given fragment via ContactPickerFragmentArgs;
 * ContactPickerFragmentMembersInjector.injectRecipients stores a list of this type as
 * initialRecipients.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.ui.request.Recipient;
import checks.ResultUnwrapper;

import java.util.List;

public final class ContactPickerRecipientsProvider {
  public static List<Recipient> provideRecipients(ContactPickerFragment fragment) {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentArgs.getExistingRecipients(fragment));
  }
}
