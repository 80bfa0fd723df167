/*
 * Supplies the strings that PaymentSourceArguments reports as invalid payment card ids for the
 * fragment taken from the provider. Each get fetches the fragment again, and the list goes through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

import app.di.Provider;

import java.util.List;

import checks.ResultUnwrapper;

public final class PaymentSourcePickerModule implements Provider<List<String>> {
	private final Provider<SelectPaymentSourceButtonFragment> fragmentProvider;

	public PaymentSourcePickerModule(Provider<SelectPaymentSourceButtonFragment> fragmentProvider) {
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public List<String> get() {
		return provideSourceNames(fragmentProvider.get());
	}

	public static List<String> provideSourceNames(SelectPaymentSourceButtonFragment selectPaymentSourceButtonFragment) {
		return ResultUnwrapper.checkNotNull(PaymentSourceArguments.Companion.getInvalidPaymentCardIds(selectPaymentSourceButtonFragment));
	}
}
