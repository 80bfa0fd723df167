/*
 * Hands a HealthCardPictureFragment its image selector helper and its notifier, each through a
 * direct field write.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture;

import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class HealthCardPictureInjector {
    public static void injectImageSelectorHelper(HealthCardPictureFragment instance, ImageSelectorHelper imageSelectorHelper) {
        instance.imageSelectorHelper = imageSelectorHelper;
    }

    /**
     * The parameter name differs from the other injectors, but the target field is the same
     * userNotifier.
     */
    public static void injectNotifier(HealthCardPictureFragment instance, NotifyFactory userNotifier) {
        instance.userNotifier = userNotifier;
    }
}
