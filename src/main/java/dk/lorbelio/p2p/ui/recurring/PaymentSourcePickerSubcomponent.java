/*
 * Dagger Android injector that supplies the members of SelectPaymentSourceButtonFragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerSubcomponent extends AndroidInjector<SelectPaymentSourceButtonFragment> {}
