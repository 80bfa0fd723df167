/*
 * Dagger Android injector type for CardNumberFragment; it adds nothing to AndroidInjector.
 */
package dk.lorbelio.p2p.feature.card.addnew;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberFragment;

public interface CardNumberFragmentSubcomponentBuilder extends AndroidInjector<CardNumberFragment> {
}
