/*
 * Static setters that write collaborators straight into GiftsReceiptFragment fields, so those
 * fields must be visible to this package rather than private.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

/**
 * All five setters assign fields directly, and nothing here checks for null.
 */
public final class GiftsReceiptFragmentInjector {
    /**
     * Here the RegionConfig goes into a field named helper, whereas
     * PurchaseOverviewFragmentInjector stores it as countryHelper.
     */
    public static void injectHelper(GiftsReceiptFragment giftsReceiptFragment, RegionConfig helper) {
        giftsReceiptFragment.helper = helper;
    }

    public static void injectFeatures(GiftsReceiptFragment giftsReceiptFragment, FeatureFlags features) {
        giftsReceiptFragment.features = features;
    }

    /**
     * GiftsReceiptPurchaseProvider.getPurchase builds a PurchaseReceiptView like this one from the
     * fragment, a view model and a RegionConfig, and it is stored as receiptControl.
     */
    public static void injectReceiptControl(GiftsReceiptFragment giftsReceiptFragment, PurchaseReceiptView purchaseReceiptView) {
        giftsReceiptFragment.receiptControl = purchaseReceiptView;
    }

    public static void injectTracker(GiftsReceiptFragment giftsReceiptFragment, TrackingManager trackingManager) {
        giftsReceiptFragment.tracker = trackingManager;
    }

    /**
     * The NotifyFactory is kept under the field name userNotifier.
     */
    public static void injectNotifier(GiftsReceiptFragment giftsReceiptFragment, NotifyFactory notifyFactory) {
        giftsReceiptFragment.userNotifier = notifyFactory;
    }
}
