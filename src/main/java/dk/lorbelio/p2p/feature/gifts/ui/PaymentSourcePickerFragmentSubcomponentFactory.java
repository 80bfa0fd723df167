/*
 * Dagger Android injector whose type argument is SelectPaymentSourceButtonFragment from the shared
 * payment source picker component.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerFragmentSubcomponentFactory extends AndroidInjector<SelectPaymentSourceButtonFragment> {
}
