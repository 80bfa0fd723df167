/*
 * Extends Dagger's AndroidInjector for AddressApprovalNameFragment, inheriting the inject method
 * for that fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragment;

public interface AddressApprovalNameSubcomponent extends AndroidInjector<AddressApprovalNameFragment> {
}
