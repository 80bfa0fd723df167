/*
 * Extends Dagger's AndroidInjector for AddressApprovalAddressFragment, so it inherits the inject
 * method that fills that fragment's fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressFragment;

public interface AddressApprovalAddressSubcomponent extends AndroidInjector<AddressApprovalAddressFragment> {
}
