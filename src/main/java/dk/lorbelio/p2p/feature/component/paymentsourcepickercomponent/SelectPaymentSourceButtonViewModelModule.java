/*
 * Supplies the view model class name from SelectPaymentSourceButtonViewModelNames, passed through
 * ResultUnwrapper.checkNotNull, on every get call.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class SelectPaymentSourceButtonViewModelModule implements Provider<String> {

	@Override
	public String get() {
		return provideViewModelClassName();
	}

	public static String provideViewModelClassName() {
		return ResultUnwrapper.checkNotNull(SelectPaymentSourceButtonViewModelNames.getClassName());
	}
}
