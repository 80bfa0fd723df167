package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

/**
 * All five setters assign fields directly, and nothing here checks for null. Each method's name
 * need not match the field it fills, so go by the parameter type and the assigned field.
 */
public final class GiftsReceiptFragmentInjector {
    public static void injectHelper(GiftsReceiptFragment giftsReceiptFragment, RegionConfig helper) {
        giftsReceiptFragment.helper = helper;
    }

    public static void injectSubcomponent(GiftsReceiptFragment giftsReceiptFragment, FeatureFlags features) {
        giftsReceiptFragment.features = features;
    }

    public static void injectPurchaseDependency(GiftsReceiptFragment giftsReceiptFragment, PurchaseReceiptView purchaseReceiptView) {
        giftsReceiptFragment.receiptControl = purchaseReceiptView;
    }

    public static void injectViewModelFactory(GiftsReceiptFragment giftsReceiptFragment, TrackingManager trackingManager) {
        giftsReceiptFragment.tracker = trackingManager;
    }

    public static void injectNotifier(GiftsReceiptFragment giftsReceiptFragment, NotifyFactory notifyFactory) {
        giftsReceiptFragment.userNotifier = notifyFactory;
    }
}
