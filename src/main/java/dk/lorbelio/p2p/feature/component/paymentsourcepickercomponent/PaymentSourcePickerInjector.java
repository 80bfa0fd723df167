/*
 * Static setters that write injected objects into fields of a
 * BaseSelectPaymentSourceButtonFragment. Each call overwrites the field.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent;

import androidx.databinding.ViewDataBinding;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

public final class PaymentSourcePickerInjector<T extends ViewDataBinding, U extends BaseSelectPaymentSourceButtonViewModel> {
	/**
	 * Stores the FeatureFlags in the fragment's features field.
	 */
	public static <T extends ViewDataBinding, U extends BaseSelectPaymentSourceButtonViewModel> void injectTracker(BaseSelectPaymentSourceButtonFragment<T, U> baseSelectPaymentSourceButtonFragment, FeatureFlags featureFlags) {
		baseSelectPaymentSourceButtonFragment.features = featureFlags;
	}

	/**
	 * Stores the TrackingManager in the fragment's tracker field.
	 */
	public static <T extends ViewDataBinding, U extends BaseSelectPaymentSourceButtonViewModel> void injectNavigator(BaseSelectPaymentSourceButtonFragment<T, U> baseSelectPaymentSourceButtonFragment, TrackingManager trackingManager) {
		baseSelectPaymentSourceButtonFragment.tracker = trackingManager;
	}
}
