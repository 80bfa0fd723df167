/*
 * Static setters that write eight dependencies straight into PosConfirmFragment fields, one field
 * per method. They are independent of each other, so any order works, and each call replaces what
 * its field held.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptControl;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;
import app.features.FeatureFlags;
import app.features.FeatureToggleSet;

public final class PosConfirmFragmentInjector {

    public static void setFeatures(PosConfirmFragment posConfirmFragment, FeatureFlags flags) {
        posConfirmFragment.features = flags;
    }

    /**
     * The FeatureToggleSet goes into abFeatures, a field separate from the FeatureFlags that
     * setFeatures stores.
     */
    public static void setAbFeatures(PosConfirmFragment posConfirmFragment, FeatureToggleSet featureToggles) {
        posConfirmFragment.abFeatures = featureToggles;
    }

    /**
     * The fragment holds three receipt controls side by side: receiptControl,
     * fullReservationReceiptControl and partialReservationReceiptControl.
     */
    public static void setReceiptControl(PosConfirmFragment posConfirmFragment, ReceiptControl receiptControl) {
        posConfirmFragment.receiptControl = receiptControl;
    }

    /**
     * The parameter is the ReceiptControl from the full-reservation package. It is written with
     * its full name because the imported success-receipt ReceiptControl already uses the short
     * name.
     */
    public static void setFullReservation(PosConfirmFragment posConfirmFragment, dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl fullReservationReceiptControl) {
        posConfirmFragment.fullReservationReceiptControl = fullReservationReceiptControl;
    }

    public static void setPartialReservation(PosConfirmFragment posConfirmFragment, PosReceiptControl posReceiptControl) {
        posConfirmFragment.partialReservationReceiptControl = posReceiptControl;
    }

    /**
     * The RegionConfig is stored in the field named countryHelper.
     */
    public static void setHelper(PosConfirmFragment posConfirmFragment, RegionConfig regionConfig) {
        posConfirmFragment.countryHelper = regionConfig;
    }

    public static void setNotifier(PosConfirmFragment posConfirmFragment, NotifyFactory notifyFactory) {
        posConfirmFragment.userNotifier = notifyFactory;
    }

    /**
     * The BuildEnvironmentChecker is stored in the field named versionHelper.
     */
    public static void setVersionHelper(PosConfirmFragment posConfirmFragment, BuildEnvironmentChecker buildEnvironmentChecker) {
        posConfirmFragment.versionHelper = buildEnvironmentChecker;
    }
}
