/*
 * Setters that each assign one injected dependency directly to a BoxWebViewFragment field, with no
 * checks and nothing built here.
 */
package dk.lorbelio.p2p.feature.box;

import app.buildinfo.BuildEnvironmentChecker;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BoxWebViewFragmentMembersInjector {

    public static void setBoxJsInterface(BoxWebViewFragment instance, BoxJsInterface model) {
        instance.boxJsInterface = model;
    }

    public static void setFeatures(BoxWebViewFragment instance, FeatureFlags navigator) {
        instance.features = navigator;
    }

    /**
     * The BoxConfig is stored in the field named requestProvider, so the fragment's code reads it
     * under that name.
     */
    public static void setPresenter(BoxWebViewFragment instance, BoxConfig presenter) {
        instance.requestProvider = presenter;
    }

    public static void setNotifier(BoxWebViewFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }

    public static void setVersionHelper(BoxWebViewFragment instance, BuildEnvironmentChecker versionHelper) {
        instance.versionHelper = versionHelper;
    }
}
