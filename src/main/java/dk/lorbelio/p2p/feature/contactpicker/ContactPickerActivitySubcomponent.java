/*
 * Dagger AndroidInjector whose inject method takes a ContactPickerFragment.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dagger.android.AndroidInjector;

public interface ContactPickerActivitySubcomponent extends AndroidInjector<ContactPickerFragment> {
}
