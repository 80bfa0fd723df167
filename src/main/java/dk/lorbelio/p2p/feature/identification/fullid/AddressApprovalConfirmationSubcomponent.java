/*
 * Extends Dagger's AndroidInjector for AddressApprovalConfirmationFragment, inheriting the inject
 * method that fills that fragment's fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationFragment;

public interface AddressApprovalConfirmationSubcomponent extends AndroidInjector<AddressApprovalConfirmationFragment> {
}
