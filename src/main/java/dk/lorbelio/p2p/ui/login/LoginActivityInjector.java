/*
 * Static setters that write dependencies straight into package-visible fields of LoginActivity,
 * one field per method. Each call replaces whatever the field held and checks nothing, including
 * null. The toggle, feature, tracker and build-checker setters write fields of the same name. The
 * remaining setters write fields whose names differ from their own, so search by field name before
 * renaming either side.
 */
package dk.lorbelio.p2p.ui.login;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;

import app.buildinfo.BuildEnvironmentChecker;

import app.features.FeatureFlags;
import app.features.ToggleSettings;

import app.mvi.TrackingManager;

/**
 * Static setters for LoginActivity fields. Some method names differ from the field they assign, so
 * check the body before renaming.
 */
public final class LoginActivityInjector {

    /**
     * Assigns toggleSettings.
     */
    public static void setToggleSettings(LoginActivity componentProvider,
                                        ToggleSettings componentManager) {
        componentProvider.toggleSettings = componentManager;
    }

    /**
     * Despite its name, this writes the PaySourceRepositoryContract into appDataCleaner, not into
     * any settings field.
     */
    public static void setAppSettings(LoginActivity app2App,
                                      PaySourceRepositoryContract loginSavedState) {
        app2App.appDataCleaner = loginSavedState;
    }

    /**
     * Assigns the FeatureFlags to features.
     */
    public static void setFeatures(LoginActivity app2App,
                                         FeatureFlags loginSavedState) {
        app2App.features = loginSavedState;
    }

    public static void setToggleService(LoginActivity app2App,
                                        ToggleService messageManager) {
        app2App.toggleService = messageManager;
    }

    public static void setTracker(LoginActivity app2App,
                                  TrackingManager loginSavedState) {
        app2App.tracker = loginSavedState;
    }

    /**
     * Writes avatarUser, not a field called avatarProvider.
     */
    public static void setAvatarProvider(LoginActivity app2App,
                                                UserAvatarSource loginSavedState) {
        app2App.avatarUser = loginSavedState;
    }

    /**
     * Writes the NotifyFactory into notifier.
     */
    public static void setErrorNotifier(LoginActivity app2App,
                                          NotifyFactory notifyFactory) {
        app2App.notifier = notifyFactory;
    }

    /**
     * Writes the CustomerService into backendService.
     */
    public static void setService(LoginActivity app2App,
                                            CustomerService clientService) {
        app2App.backendService = clientService;
    }

    /**
     * Assigns the BuildEnvironmentChecker to buildEnvironmentChecker.
     */
    public static void setBuildEnvironmentChecker(LoginActivity app2App,
                                                 BuildEnvironmentChecker loginSavedState) {
        app2App.buildEnvironmentChecker = loginSavedState;
    }

}
