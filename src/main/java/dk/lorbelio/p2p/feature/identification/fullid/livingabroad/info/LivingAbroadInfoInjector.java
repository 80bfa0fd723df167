/*
 * Sets the image selector helper and the notifier on a LivingAbroadInfoFragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info;

import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class LivingAbroadInfoInjector {
    public static void injectImageSelectorHelper(
            LivingAbroadInfoFragment instance, ImageSelectorHelper imageSelectorHelper
    ) {
        // The helper is stored as given with no null check, and calling again replaces the helper
        // the fragment already holds.
        instance.imageSelectorHelper = imageSelectorHelper;
    }

    public static void injectNotifier(LivingAbroadInfoFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
