/*
 * Injector type for SelectPaymentSourceButtonFragment from the payment source picker component.
 * Its inject method fills that fragment's members.
 */
package dk.lorbelio.p2p.feature.online.payment;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerSubcomponent extends AndroidInjector<SelectPaymentSourceButtonFragment> {}
