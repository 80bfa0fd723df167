/*
 * Declares a Dagger AndroidInjector type for SelectPaymentSourceButtonFragment from the payment
 * source picker component, adding nothing beyond inject.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerSubcomponent extends AndroidInjector<SelectPaymentSourceButtonFragment> {
}
