/*
 * Declares the Dagger Android injector that performs member injection into
 * AccountValidationFragment instances.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragment;

public interface AccountValidationSubcomponent extends AndroidInjector<AccountValidationFragment> {
}
