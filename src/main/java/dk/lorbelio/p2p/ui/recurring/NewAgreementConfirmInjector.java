/*
 * Dagger Android injector that fills the members of the new-agreement confirm fragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmFragment;

public interface NewAgreementConfirmInjector extends AndroidInjector<SubscriptionsNewAgreementConfirmFragment> {
}
