/*
 * View model for the contact picker that adds nothing to BaseViewModel.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class ContactPickerViewModel extends BaseViewModel {
}
