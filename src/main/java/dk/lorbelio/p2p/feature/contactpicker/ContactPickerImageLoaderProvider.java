package dk.lorbelio.p2p.feature.contactpicker;

import app.di.Provider;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import checks.ResultUnwrapper;

public final class ContactPickerImageLoaderProvider implements Provider {
  /**
   * Takes no arguments, so the loader does not depend on any fragment instance.
   */
  public static ImageLoader provideImageLoader() {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentModule.getImageLoader());
  }
}
