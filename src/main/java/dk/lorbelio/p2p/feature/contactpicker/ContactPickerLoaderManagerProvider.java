/*
 * Supplies a LoaderManager for the given ContactPickerFragment, obtained through
 * ContactPickerFragmentArgs and passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

public final class ContactPickerLoaderManagerProvider {
  public static LoaderManager provideLoaderManager(ContactPickerFragment fragment) {
    return ResultUnwrapper.checkNotNull(ContactPickerFragmentArgs.getContactPickerLoaderManager(fragment));
  }
}
