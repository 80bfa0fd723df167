/*
 * Puts an image selector helper and a notifier into a HealthCardScanningUnavailableFragment
 * through direct field writes. The fields must be reachable from this class, and each call
 * replaces any earlier value.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable;

import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class HealthCardScanningUnavailableInjector {
    public static void injectImageSelectorHelper(HealthCardScanningUnavailableFragment instance, ImageSelectorHelper imageSelectorHelper) {
        instance.imageSelectorHelper = imageSelectorHelper;
    }

    public static void injectNotifier(HealthCardScanningUnavailableFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
