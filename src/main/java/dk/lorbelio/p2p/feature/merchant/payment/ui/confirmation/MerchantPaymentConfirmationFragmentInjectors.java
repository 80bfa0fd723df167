/*
 * Static setters that write dependencies straight into the fragment's fields, so those fields must
 * be visible from this package.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

import app.features.FeatureFlags;

/**
 * Each method assigns one fragment field directly. The names differ: injectHelper sets
 * countryHelper.
 */
public final class MerchantPaymentConfirmationFragmentInjectors {
    public static void injectHelper(MerchantPaymentConfirmationFragment merchantPaymentConfirmationFragment, RegionConfig regionConfig) {
        merchantPaymentConfirmationFragment.countryHelper = regionConfig;
    }

    public static void injectFeatures(MerchantPaymentConfirmationFragment merchantPaymentConfirmationFragment, FeatureFlags featureFlags) {
        merchantPaymentConfirmationFragment.features = featureFlags;
    }

    /**
     * No setter checks its argument, so a null NotifyFactory is stored in userNotifier as is,
     * replacing any earlier value.
     */
    public static void injectNotifier(MerchantPaymentConfirmationFragment merchantPaymentConfirmationFragment, NotifyFactory notifyFactory) {
        merchantPaymentConfirmationFragment.userNotifier = notifyFactory;
    }
}
