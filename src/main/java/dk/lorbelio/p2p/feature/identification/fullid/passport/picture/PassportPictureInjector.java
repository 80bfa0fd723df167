/*
 * Sets five dependencies on a PassportPictureFragment: an image selector helper and a passport
 * scanner, plus a tracker, a notifier and a view model factory typed to BasePassportScanViewModel.
 * Each method writes one field directly and checks nothing, so the order of calls does not matter
 * and a repeated call replaces the earlier value.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.picture;

import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.mvi.TrackingManager;

public final class PassportPictureInjector {
    public static void injectImageSelectorHelper(
            PassportPictureFragment instance, ImageSelectorHelper imageSelectorHelper
    ) {
        instance.imageSelectorHelper = imageSelectorHelper;
    }

    /**
     * The fragment gets both an image selector helper and a passport scanner, and this method sets
     * the scanner.
     */
    public static void injectPassportScanHelper(
            PassportPictureFragment instance, PassportScanner passportScanHelper
    ) {
        instance.passportScanHelper = passportScanHelper;
    }

    public static void injectTracker(PassportPictureFragment instance, TrackingManager tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotifier(PassportPictureFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }

    public static void injectViewModelFactory(
            PassportPictureFragment instance, ViewModelFactory<BasePassportScanViewModel> viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }
}
