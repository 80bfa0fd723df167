/*
 * Supplies a DeepLinkHandler, taking it from CustomUrlHelperProvider.getUrlHelper() with no inputs
 * and passing it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.helper.DeepLinkHandler;
import checks.ResultUnwrapper;

public final class ContactPickerHelperProvider {
  public static DeepLinkHandler provideHelper() {
    return ResultUnwrapper.checkNotNull(CustomUrlHelperProvider.getUrlHelper());
  }
}
