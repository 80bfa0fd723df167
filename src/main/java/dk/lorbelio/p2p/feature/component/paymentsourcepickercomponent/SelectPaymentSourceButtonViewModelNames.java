/*
 * Returns a fully qualified class name as a literal, so moving or renaming that class means
 * editing this string.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

public final class SelectPaymentSourceButtonViewModelNames {

	public static String getClassName() {
		return "dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.HiltSelectPaymentSourceButtonViewModel";
	}
}
