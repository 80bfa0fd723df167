/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * SelectPaymentSourceButtonFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;

public interface PaymentSourcePickerInjector extends AndroidInjector<SelectPaymentSourceButtonFragment> {
}
