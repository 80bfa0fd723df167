/*
 * Receives the fragment; HiltPaymentSourcePickerFragment.inject calls it on its component.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

public interface PaymentSourceSelectionListener {

	void onPaymentSourceSelected(HiltSelectPaymentSourceButtonFragment fragment);
}
