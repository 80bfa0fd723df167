/*
 * Supplies the ImageLoader from ContactPickerFragmentArgs.getContactPickerImageLoader(); that type
 * is what ContactPickerFragmentMembersInjector writes into aliasImageLoader.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import checks.ResultUnwrapper;

public final class ContactPickerImageLoaderProvider {
  public static ImageLoader provideImageLoader() {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentArgs.getContactPickerImageLoader());
  }
}
