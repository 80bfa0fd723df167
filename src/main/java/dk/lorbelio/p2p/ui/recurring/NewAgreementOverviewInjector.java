/*
 * Dagger Android injector that fills the members of the new-agreement overview fragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewFragment;

public interface NewAgreementOverviewInjector extends AndroidInjector<SubscriptionsNewAgreementOverviewFragment> {
}
