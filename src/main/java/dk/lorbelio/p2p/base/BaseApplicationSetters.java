/*
 * Static setters that assign dependencies straight into fields of a BaseApplication, one field per
 * method, so code outside the instance can fill it. The fields must therefore be reachable from
 * this package. Each setter only stores the reference it is given, null included, and replaces any
 * earlier value, so the order of calls matters only when one field is set twice.
 */
package dk.lorbelio.p2p.base;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.utils.SanitizedDeviceInfo;
import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import kotlinx.coroutines.CoroutineScope;

final public class BaseApplicationSetters {
    public static void setApplicationScope(BaseApplication instance, CoroutineScope applicationScope) {
        instance.applicationScope = applicationScope;
    }

    public static void setSettings(BaseApplication instance, PaySourceRepositoryContract settings) {
        instance.settings = settings;
    }

    /**
     * Stores the SanitizedDeviceInfo in the deviceUtils field.
     */
    public static void setUtils(BaseApplication instance, SanitizedDeviceInfo utils) {
        instance.deviceUtils = utils;
    }

    /**
     * Stores the FeatureFlags value in the config field.
     */
    public static void setSessionStore(BaseApplication instance, FeatureFlags config) {
        instance.config = config;
    }

    /**
     * Stores the InvoiceService in the invoiceRepository field.
     */
    public static void setInvoiceService(BaseApplication instance, InvoiceService invoiceService) {
        instance.invoiceRepository = invoiceService;
    }

    public static void setLanguage(BaseApplication instance, LanguageManager languageManager) {
        instance.languageManager = languageManager;
    }

    public static void setMixpanel(BaseApplication instance, MixpanelAPI mixpanel) {
        instance.mixpanel = mixpanel;
    }

    public static void setProfileTokenCache(BaseApplication instance, ProfileTokenCache profileTokenCache) {
        instance.profileTokenCache = profileTokenCache;
    }

    public static void setToggleService(BaseApplication instance, ToggleService toggles) {
        instance.toggles = toggles;
    }

    /**
     * Stores the TrackingManager in the eventBus field.
     */
    public static void setErrorLogger(BaseApplication instance, TrackingManager eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * Stores the BuildEnvironmentChecker in the featureFlags field.
     */
    public static void setFeatureToggles(BaseApplication instance, BuildEnvironmentChecker featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
