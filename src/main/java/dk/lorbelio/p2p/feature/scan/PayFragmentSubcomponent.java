/*
 * Dagger Android subcomponent contract that performs member injection into PayFragment instances.
 */
package dk.lorbelio.p2p.feature.scan;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.ui.PayFragment;

public interface PayFragmentSubcomponent extends AndroidInjector<PayFragment> {
}
