/*
 * Writes the TrackingManager passed as navigator into the tracker field of a GiftsVoucherFragment.
 */
package dk.lorbelio.p2p.feature.gifts.voucher;

import app.mvi.TrackingManager;

public final class GiftsVoucherFragmentInjector {
  public static void injectTracker(GiftsVoucherFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }
}
