/*
 * Dagger Android injector type for CardNameFragment; it adds nothing to AndroidInjector.
 */
package dk.lorbelio.p2p.feature.card.addnew;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameFragment;

public interface CardNameFragmentSubcomponentBuilder extends AndroidInjector<CardNameFragment> {
}
