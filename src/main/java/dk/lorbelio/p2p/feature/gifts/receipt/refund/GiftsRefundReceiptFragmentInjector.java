/*
 * Static setters that place a control view model, a TrackingManager and a NotifyFactory into
 * GiftsRefundReceiptFragment fields, which must be visible to this package.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * The three setters assign fragment fields directly with no null check.
 */
public final class GiftsRefundReceiptFragmentInjector {
    /**
     * GiftsRefundResourcesProvider.getSubcomponent can build this view model from Android
     * Resources, and it is stored as giftsRefundReceiptControlViewModel.
     */
    public static void injectGiftsRefundReceiptControlViewModel(GiftsRefundReceiptFragment giftsRefundReceiptFragment,
												GiftsRefundReceiptControlViewModel controlViewModel) {
		giftsRefundReceiptFragment.giftsRefundReceiptControlViewModel = controlViewModel;
	}

    public static void injectTracker(GiftsRefundReceiptFragment giftsRefundReceiptFragment,
                                              TrackingManager trackingManager) {
        giftsRefundReceiptFragment.tracker = trackingManager;
    }

    public static void injectNotifier(GiftsRefundReceiptFragment giftsRefundReceiptFragment, NotifyFactory notifyFactory) {
        giftsRefundReceiptFragment.userNotifier = notifyFactory;
    }
}
