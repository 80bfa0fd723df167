/*
 * Static setters that write collaborators straight into package-visible fields of an
 * AppSwitchActivity, one field per method. The field names differ from the setter names:
 * setSessionService fills backendService, setPosCallback fills posConfig and setFeatureConfig
 * fills featureFlags. Each setter must run before the activity reads the matching field.
 */
package dk.lorbelio.p2p.ui.appswitch;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.pos.PosScanner;

public final class AppSwitchActivityInjector {

    public static void setFeatureConfig(final AppSwitchActivity instance, final FeatureFlags featureConfig) {
        instance.featureFlags = featureConfig;
    }

    public static void setSessionService(final AppSwitchActivity instance, final PosPaymentService backendService) {
        instance.backendService = backendService;
    }

    public static void setPosCallback(final AppSwitchActivity instance, final PosScanner posCallback) {
        instance.posConfig = posCallback;
    }

    public static void setToggleService(final AppSwitchActivity instance, final ToggleService toggleService) {
        instance.toggleService = toggleService;
    }

    public static void setNotifier(final AppSwitchActivity instance, final NotifyFactory notifier) {
        instance.notifier = notifier;
    }

}
