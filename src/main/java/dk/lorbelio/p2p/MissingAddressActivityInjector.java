/*
 * Declares the AndroidInjector that injects members into a MissingAddressActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity;

public interface MissingAddressActivityInjector extends AndroidInjector<MissingAddressActivity> {
}
