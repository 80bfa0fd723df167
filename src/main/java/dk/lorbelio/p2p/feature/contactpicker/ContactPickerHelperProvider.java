package dk.lorbelio.p2p.feature.contactpicker;

import app.di.Provider;

import dk.lorbelio.p2p.helper.DeepLinkHandler;
import checks.ResultUnwrapper;

public final class ContactPickerHelperProvider implements Provider {
  /**
   * Static, so the module getter is called again on every request.
   */
  public static DeepLinkHandler provideHelper() {
    return ResultUnwrapper.checkNotNull(ContactPickerActivityModule.getUrlHelper());
  }
}
