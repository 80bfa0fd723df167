/*
 * Narrows dagger.android's AndroidInjector to SelectPaymentSourceButtonFragment, so its inject
 * method accepts only that fragment instance.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerFragmentSubcomponent extends AndroidInjector<SelectPaymentSourceButtonFragment> {
}
