/*
 * Dagger Android injector type for OnlineCardActivationSuccessFragment, adding no members beyond
 * those of AndroidInjector.
 */
package dk.lorbelio.p2p.feature.card.addnew;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.activate.OnlineCardActivationSuccessFragment;

public interface OnlineCardActivationSuccessFragmentSubcomponentBuilder extends AndroidInjector<OnlineCardActivationSuccessFragment> {
}
