/*
 * Declares the AndroidInjector that injects members into a ContactPickerActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;

public interface ContactPickerActivityInjector extends AndroidInjector<ContactPickerActivity> {}
