/*
 * View model with no members of its own; everything comes from BaseViewModel.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.create;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class CreateDeliveryAddressViewModel extends BaseViewModel {
}
