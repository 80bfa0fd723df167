/*
 * Declares the AndroidInjector that injects members into a MissingAddressFlowActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowActivity;

public interface MissingAddressFlowActivityInjector extends AndroidInjector<MissingAddressFlowActivity> {
}
