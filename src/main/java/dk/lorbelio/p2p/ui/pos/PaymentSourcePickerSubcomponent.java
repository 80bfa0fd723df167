/*
 * Declares the Dagger AndroidInjector that supplies dependencies to
 * SelectPaymentSourceButtonFragment.
 */
package dk.lorbelio.p2p.ui.pos;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerSubcomponent extends AndroidInjector<SelectPaymentSourceButtonFragment> {
}
