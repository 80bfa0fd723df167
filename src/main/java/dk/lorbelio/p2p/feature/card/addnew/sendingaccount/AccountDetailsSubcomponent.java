/*
 * Declares the Dagger Android injector that performs member injection into AccountDetailsFragment
 * instances.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsFragment;

public interface AccountDetailsSubcomponent extends AndroidInjector<AccountDetailsFragment> {
}
