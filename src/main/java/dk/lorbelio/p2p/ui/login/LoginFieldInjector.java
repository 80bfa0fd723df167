/*
 * Static setters that inject dependencies into package-visible fields of BaseLoginFragment. Each
 * method declares its own type parameters, so the class-level T and U play no part in any call.
 * Almost every setter writes a field whose name differs from its own. Check the assigned field,
 * not the method name, when wiring or renaming.
 */
package dk.lorbelio.p2p.ui.login;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.service.login.LoginService;
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService;
import dk.lorbelio.p2p.preferences.PersistedAlias;

import text.TextService;

import app.mvi.TrackingManager;

public final class LoginFieldInjector<T extends ViewDataBinding, U extends BaseLoginViewModel> {

    /**
     * Writes the LoginService into loginService, not into a toggle field.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setToggleService(BaseLoginFragment<T, U> app2App,
                                                                                           LoginService toggleService) {
        app2App.loginService = toggleService;
    }

    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setPreferences(BaseLoginFragment<T, U> app2App,
                                                                                         PersistedAlias aliasStore) {
        app2App.preferences = aliasStore;
    }

    /**
     * Takes a TextService and stores it in viewModelFactory. It does not touch the tracker.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setTracker(BaseLoginFragment<T, U> componentProvider,
                                                                                        TextService componentManager) {
        componentProvider.viewModelFactory = componentManager;
    }

    /**
     * This setter, not setTracker, assigns the tracker field.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setUserManager(BaseLoginFragment<T, U> app2App,
                                                                                           TrackingManager tluManager) {
        app2App.tracker = tluManager;
    }

    /**
     * Stores the UserIdentificationHandler, not a notifier.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setNotifier(BaseLoginFragment<T, U> app2App,
                                                                                            UserIdentificationHandler identificationHandler) {
        app2App.userIdentificationHandler = identificationHandler;
    }

    /**
     * Writes the NotifyFactory into userNotifier.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setErrorHandler(BaseLoginFragment<T, U> app2App,
                                                                                             NotifyFactory errorHandler) {
        app2App.userNotifier = errorHandler;
    }

    /**
     * Writes intrepidLoginHandler.
     */
    public static <T extends ViewDataBinding, U extends BaseLoginViewModel> void setIntrepidService(BaseLoginFragment<T, U> app2App,
                                                                                            IntrepidLoginService loginService) {
        app2App.intrepidLoginHandler = loginService;
    }

}
