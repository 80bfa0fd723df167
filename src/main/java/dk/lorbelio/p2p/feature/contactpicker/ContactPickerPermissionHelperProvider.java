/*
 * Supplies the PermissionHelper from ContactPickerFragmentArgs.getCorrectHelper(), with no
 * fragment argument, through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.helper.PermissionHelper;
import checks.ResultUnwrapper;

public final class ContactPickerPermissionHelperProvider {
  public static PermissionHelper provideHelper() {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentArgs.getCorrectHelper());
  }
}
