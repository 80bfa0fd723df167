/*
 * Static setters that put a DispatchingAndroidInjector into a SelectPaymentSourceButtonFragment's
 * androidInjector field and a ViewModelFactory for PaymentSourcePickerImpl into its factory field.
 * Each call replaces whatever the field held.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

import com.galbeto.app.architecture.mvvm.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

public final class PaymentSourcePickerInjectors {
	public static void injectAndroidInjector(SelectPaymentSourceButtonFragment selectPaymentSourceButtonFragment, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
		selectPaymentSourceButtonFragment.androidInjector = dispatchingAndroidInjector;
	}

	public static void injectViewModelFactory(SelectPaymentSourceButtonFragment selectPaymentSourceButtonFragment, ViewModelFactory<PaymentSourcePickerImpl> viewModelFactory) {
		selectPaymentSourceButtonFragment.factory = viewModelFactory;
	}
}
