/*
 * Dagger Android injector that fills the members of the new-agreement success fragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragment;

public interface NewAgreementSuccessInjector extends AndroidInjector<SubscriptionsNewAgreementSuccessFragment> {
}
