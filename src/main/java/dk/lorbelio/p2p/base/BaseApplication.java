/*
 * Serves as the Android application object. It builds and holds the backend clients, login and
 * session state, the action-request handler and the image loaders, and exposes them through a
 * static instance and getters. The startup order in onCreate matters: the static instance is set
 * first, injected fields become usable only after super.onCreate, and the backend objects must
 * exist before the image clients are built from them. Session validity combines the backend login
 * state with an inactivity timeout refreshed by updateLastActiveTime. A token and a stored profile
 * id are written and read under a shared lock. reconfigureBackend rebuilds the backend objects for
 * another server type and may restart the whole process.
 */
package dk.lorbelio.p2p.base;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.ConfigurationCompat;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import com.google.firebase.FirebaseApp;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.qachee.QacheeManager;
import com.obnefen.android.servicegateway.client.ServiceGatewayClient;

import coil.ImageLoader;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.MergedStateSource;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.actionrequest.ActionRequestHandler;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.helper.AvatarColors;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.TestEnvironment;
import dk.lorbelio.p2p.helper.imageloader.CacheHeaderInterceptor;
import dk.lorbelio.p2p.helper.imageloader.ImageLoaderKt;
import dk.lorbelio.p2p.helper.imageloader.ImageSchemeUriFetcher;
import dk.lorbelio.p2p.helper.imageloader.TimestampCache;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.rx.NonBackendErrorLogger;
import dk.lorbelio.p2p.service.ActionRequestService;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.CacheManager;
import dk.lorbelio.p2p.service.backend.ConnectionStateController;
import dk.lorbelio.p2p.service.backend.ConnectionStateProvider;
import dk.lorbelio.p2p.service.backend.DbCloudHttpBackend;
import dk.lorbelio.p2p.service.backend.HttpBackend;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.service.backend.ServerUrlProvider;
import dk.lorbelio.p2p.service.backend.ServiceGatewayBackend;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidSession;
import dk.lorbelio.p2p.service.backend.intrepid.ProfileTokenInterceptor;
import dk.lorbelio.p2p.service.background.PayFromLockScreenService;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.utils.PendingCardManager;
import dk.lorbelio.p2p.utils.SanitizedDeviceInfo;
import dk.lorbelio.p2p.utils.TimeZoneChangeReceiver;
import dk.lorbelio.p2p.utils.log.CrashlyticsTree;
import dk.lorbelio.p2p.utils.log.DeduplicatingTree;
import dk.lorbelio.p2p.utils.log.FileTree;
import dk.lorbelio.p2p.utils.log.NetworkingFilterTree;

import auth.TokenService;

import app.action.AppAction;
import app.buildinfo.BuildEnvironmentChecker;
import accessibility.AccessibilityMode;
import di.ComponentProvider;
import app.di2.DependencyInitializer;
import app.features.FeatureFlags;
import app.logging.CacheEventListener;
import app.logging.JsonMessageLogger;
import mock.MockIntrepidSession;
import app.mvi.TrackingManager;
import injection.InjectorComponent;
import cookies.SharedCookieManager;
import notifications.NotificationChannelKt;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * Implements SessionState. Most collaborators are created in onCreate and replaced only by
 * reconfigureBackend, so getters return null if they are called before onCreate has run.
 */
public class BaseApplication extends InjectingApplication implements SessionState {

    // 5 minutes in milliseconds
    public static int sessionTimeoutMs = 300000;

    /**
     * Assigned at the start of onCreate. getInstance returns null before that.
     */
    private static BaseApplication instance;

    // AppState ////////////////////////////////////////////////////////////////////////////////////

    public static Context getAppContext() {
        // Throws a NullPointerException if called before onCreate has set the instance.
        return getInstance().getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    // Dependencies ////////////////////////////////////////////////////////////////////////////////
    @Inject PaySourceRepositoryContract settings;
    @Inject LanguageManager languageManager;
    @Inject FeatureFlags config;
    @Inject ToggleService toggles;
    @Inject InvoiceService invoiceRepository;
    @Inject TrackingManager eventBus;
    @Inject ProfileTokenCache profileTokenCache;
    @Inject BuildEnvironmentChecker featureFlags;
    @Inject MixpanelAPI mixpanel;
    @Inject SanitizedDeviceInfo deviceUtils;
    @Inject public CoroutineScope applicationScope;

    /**
     * Holds only the loader without the profile token. The authenticated loader is handed to
     * ImageLoaderKt and is not kept in this field.
     */
    private ImageLoader imageLoader;

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public Context getLocalizedContext() {
        // Builds a new wrapped context on each call, so the result follows the language manager's
        // current setting.
        return languageManager.wrapContext(getBaseContext());
    }

    public Resources getLocalizedResources() {
        return getLocalizedContext().getResources();
    }

    public Class<?> getLoginActivityClass() {
        return LoginActivity.class;
    }

    public ConnectionStateProvider getBackendUserState() {
        // Returns the same ConnectionStateController as getUserState, typed as a read-only
        // provider.
        return userState;
    }

    public ConnectionStateController getUserState() {
        return userState;
    }


    /**
     * Needs backendGateway to be set already, because createImageHttpClient builds on its client.
     * The fetcher shares that client and takes the customer and POS payment service singletons.
     */
    private void initAuthenticatedImageLoader() {

        OkHttpClient client = createImageHttpClient(true);
        ImageLoaderKt.initImageLoader(
                this,
                featureFlags,
                client,
                new ImageSchemeUriFetcher(
                        client,
                        CustomerService.getInstance(),
                        PosPaymentService.getInstance()
                )
        );
    }

    /**
     * Builds an unauthenticated client, with no profile-token interceptor, and keeps the resulting
     * loader in imageLoader.
     */
    private void initImageLoader() {
        OkHttpClient client = createImageHttpClient(false);
        imageLoader = ImageLoaderKt.createImageLoader(this, featureFlags, client, null);
    }
    /**
     * Handles concurrent access to the token and session id associated with the current session
     */
    private final Object stateLock = new Object();
    private String token;
    /**
     * Created in onCreate with a single permit, so only one holder can have it at a time. It is
     * null before onCreate.
     */
    private Semaphore semaphore;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private String versionTag = "45";

    /**
     * Gets a shared {@link Semaphore}.
     *
     * @return Semaphore object, initialized with 1 permit.
     */
    public Semaphore getSemaphore() {
        return semaphore;
    }

    public String getSessionId() {
        synchronized (stateLock) {
            // The session id is the profile id kept in AppPreferences. It is written by
            // saveSessionToken under the same lock.
            return AppPreferences.getInstance().getProfileId();
        }
    }

    public String getToken() {
        synchronized (stateLock) {
            return token;
        }
    }

    private PendingCardManager sessionManager;
    private ConnectionStateController userState;

    public PendingCardManager getSessionManager() {
        return sessionManager;
    }

    private ServiceGatewayClient serviceGatewayClient;

    public ServiceGatewayClient getServiceGatewayClient() {
        return serviceGatewayClient;
    }

    private ServiceGatewayBackend backend;

    public ServiceGatewayBackend getBackend() {
        return backend;
    }

    /**
     * These flags are plain fields set through their setters. locked and loading are set only by
     * callers outside this class.
     */
    boolean locked = false;
    boolean resumed = false;
    boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public boolean isResumed() {
        return resumed;
    }

    private boolean foreground = false;

    public boolean isForeground() {
        return foreground;
    }

    public boolean isLocked() {
        return locked;
    }

    public void  refreshProfileTokenIfMissing() {
        // A null or empty token triggers a fetch through the profile token cache. The fetched
        // value is not written to the token field here, and with no error consumer any failure
        // goes to the RxJava error handler installed in onCreate.
        if (token == null || token.isEmpty()) {
            profileTokenCache.getAuthToken().subscribe();
        }
    }

    private HttpBackend backendClient;

    public HttpBackend getBackendClient() {
        return backendClient;
    }

    private DbCloudHttpBackend backendGateway;

    public DbCloudHttpBackend getBackendGateway() {
        return backendGateway;
    }

    public SanitizedDeviceInfo getDeviceUtils() {
        return deviceUtils;
    }


    public void enableUserSession(){
        getUserState().setOpened(true);
    }

    /**
     * The order is: clear cookies and the gateway cache, drop the token, then mark the user state
     * closed so observers see the logout last.
     */
    public void logoutUser() {
        clearSession();
        setToken(null);
        getUserState().setOpened(false);
    }

    public void submitActionRequest(String uri, boolean reload, ActionRequestHandler.ActionRequestCallback actionRequestCallback) {
        // Passes the current loginController, which merges user state and the active backend.
        // reconfigureBackend replaces it, so later calls follow the new backend.
        actionRequests.handleRequest(loginController, uri, reload, actionRequestCallback);
    }

    public void submitActionRequestWithCallback(String uri, boolean reload, ActionRequestHandler.ActionRequestCallback actionRequestCallback, ActionRequestHandler.ActionRequestErrorCallback actionRequestErrorCallback) {
        actionRequests.handleRequestWithError(loginController, uri, reload, actionRequestCallback, actionRequestErrorCallback);
    }


    public void resetActionRequests() {
        // Calls processPendingRequests on the handler. cancelActionRequests is the method that
        // clears requests.
        actionRequests.processPendingRequests();
    }

    @Override
    public boolean isSessionValid() {
        // Both conditions must hold. For example, a logged-in backend whose last activity was six
        // minutes ago is not valid.
        return isLoggedIn() && !isTimedOut();
    }

    public void cancelActionRequests(){
        actionRequests.clearAll();
    }
    public IntrepidBackend getIntrepidBackend() {
        return intrepidBackend;
    }

    private IntrepidBackend intrepidBackend;
    private IntrepidSession activeBackend;
    private ConnectionStateProvider loginController;
    /**
     * Handles ActionRequests.
     */
    private ActionRequestHandler actionRequests;
    /**
     * @return the currently active backend session.
     */
    public IntrepidSession getActiveBackend(){
        return activeBackend;
    }
    /**
     * Starts at construction time, so the timeout counts from process start until the first
     * updateLastActiveTime.
     */
    private long lastActiveTime = new Date().getTime();

    @Override
    public boolean isLoggedIn() {
        boolean loggedIn = intrepidBackend.isLoggedIn();
        Timber.d("isLoggedIn=%s", loggedIn);
        return loggedIn;
    }

    /**
     * Rebuilds the service gateway, HTTP client, gateway backend and Intrepid backend in that
     * order, because each later one is built from backend. The image clients built in onCreate are
     * not rebuilt here.
     */
    public void reconfigureBackend(ServerType target, boolean staging) {
        // remember which backend we are moving from
        ServerType previous = backend.getEnvironment();

        // reconfigure backend
        backend = new ServiceGatewayBackend(languageManager, target, staging, ServerUrlProvider.ProviderFactory.createProvider(), featureFlags);

        // reconfigure HTTP client for backend
        backendClient = new HttpBackend(backend, featureFlags, config);

        // init backendGateway and create a new auth OkHttpClient for the Intrepid backend
        backendGateway = new DbCloudHttpBackend(backend, CacheManager.INSTANCE.getCache(), profileTokenCache, featureFlags, config);
        // Creates a fresh auth client for the new backend, with pinning taken from the current
        // config.
        TokenService dbClient = backend.createAuthClient(config.isSslPinningEnabled());
        intrepidBackend = new IntrepidBackend(backend, CacheManager.INSTANCE.getCache(), dbClient, languageManager, config.isSslPinningEnabled(), featureFlags, config);

        // Any move into or out of either sandbox-production type restarts the process. For
        // example, going from SANDPROD_NO_LOGIN to any target, or from any source to
        // SANDPROD_WITH_LOGIN, calls restartApp, and the objects just built are discarded with the
        // process.
        if ((target == ServerType.SANDPROD_NO_LOGIN || previous == ServerType.SANDPROD_NO_LOGIN)
                || (target == ServerType.SANDPROD_WITH_LOGIN || previous == ServerType.SANDPROD_WITH_LOGIN)) {
            restartApp();
        } else {
            switch (target) {
                case ME_MOCK:
                    activeBackend = new MockIntrepidSession();
                    break;
                default:
                    break;
            }
            // Points the active session and the merged login state at the newly built backend, so
            // later action requests and login checks use it.
            activeBackend = intrepidBackend;
            loginController = new MergedStateSource(getBackendUserState(), getActiveBackend());
        }
    }

    @Override
    public boolean isTimedOut() {
        // abs makes a clock set backwards count as elapsed time. With lastActiveTime 1,000,000 and
        // now 1,300,001, the difference 300,001 is over 300,000 and the session is timed out. A
        // difference of exactly 300,000 is not. A clock moved back six minutes also times out.
        boolean timedOut = Math.abs(new Date().getTime() - lastActiveTime) > sessionTimeoutMs;
        Timber.d("isTimedOut=%s", timedOut);
        return timedOut;
    }

    @Override
    public void updateLastActiveTime() {
        Timber.d("updateLastActiveTime");
        lastActiveTime = new Date().getTime();
    }

    private boolean initialized;

    public void setInitialized(boolean bInitialized){
        this.initialized = bInitialized;
    }
    @Override
    public void logout() {
        // The local session is cleared first. Resumed is set to true so the login screen treats
        // the next start as a return after logout, pending action requests are cancelled, and then
        // the active backend logs out.
        logoutUser();
        setResumed(true);
        cancelActionRequests();
        activeBackend.logout();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Returns the component obtained from ComponentProvider. DaggerApplication uses it to
        // inject the @Inject fields.
        return getInjectionComponent();
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * Called before a link starts the login screen: that screen subscribes to the backend as on a
     * fresh start, not as on a return after logout.
     */
    public void prepareForLaunch() {
        setResumed(false);
    }

    public void onForegroundChanged(boolean isForeground) {
        Timber.i("App is" + (isForeground ? "" : " not") + " in foreground");
        this.foreground = isForeground;

        if (isForeground) {
            // Reads the system configuration, not the app's localized one, so this is the device's
            // first locale named in English, such as "Danish". It is tracked next to the app's
            // region language code.
            String preferredLanguage =
                    ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration())
                            .get(0).getDisplayLanguage(Locale.ENGLISH);
            eventBus.track(new AppAction.OpenApp(RegionConfig.getInstance().getLanguageCode(),
                    preferredLanguage
            ));
        } else {
            // Going to the background is tracked as a Back action.
            eventBus.track(AppAction.Back.INSTANCE);
        }
    }

    public void saveSessionToken(String profileId) {
        synchronized (stateLock) {
            // Despite the method name, this stores the profile id that getSessionId later returns.
            AppPreferences.getInstance().setProfileId(profileId);
        }
    }

    public void setToken(String token) {
        synchronized (stateLock) {
            this.token = token;
        }
    }


    public void setLocked(boolean b) {
        locked = b;
    }

    public void startActionRequestPolling() {
            // Observes requests against the loginController that exists at the time of the call.
            actionRequests.observeRequests(loginController);
    }

    /**
     * A null argument throws on unboxing. After each call exactly one of the two activities is
     * enabled. DONT_KILL_APP keeps the process running while the component state changes.
     */
    public void setPayComponentsEnabled(Boolean enabled) {
        PackageManager packageManager = getApplicationContext().getPackageManager();

        ComponentName customUriActivityComponent = new ComponentName(getPackageName(), "dk.lorbelio.p2p.ui.CustomUriActivity");
        ComponentName homeActivityComponent = new ComponentName(getPackageName(), "dk.lorbelio.p2p.feature.home.HomeActivity");

        if (enabled) {
            // When enabled, HomeActivity handles entry and CustomUriActivity is turned off. The
            // else branch reverses both states.
            packageManager.setComponentEnabledSetting(customUriActivityComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(homeActivityComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(customUriActivityComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(homeActivityComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    public void onCreate() {
        // initialize app instance
        instance = this;

        // clear session cookies on startup
        clearSession();

        // initialize static classes
        RegionConfig.init(getResources());
        // Needs the assets and resources, so it runs after RegionConfig reads the same resources.
        AvatarColors.init(getAssets(), getResources());

        // initialize DateAmountFormatter classes
        DateAmountFormatter.initialize(getApplicationContext());

        // initialize cache
        CacheManager.INSTANCE.initCache(getCacheDir());

        // initialize app preferences
        AppPreferences.getInstance().init(getApplicationContext());

        // monitor app lifecycle events
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        registerActivityLifecycleCallbacks(new SecurityProviderLifecycleCallbacks());

        // DaggerApplication injects the @Inject fields here. Firebase, logging and the backends
        // below depend on them.
        super.onCreate();

        // initialize Firebase
        FirebaseApp.initializeApp(this);

        // initialize logging
        initLogging();

        // setup RxJava error handler
        RxJavaPlugins.setErrorHandler(NonBackendErrorLogger.getInstance());

        // initialize RxAndroid
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(BaseApplication::mainThreadScheduler);

        // initialize timestamp cache
        TimestampCache.getInstance().init(getApplicationContext());

        // attach receiver for system clock changes
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both time-zone and wall-clock changes so time-dependent state can react. A
        // clock change also affects the timeout check in isTimedOut.
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(new TimeZoneChangeReceiver(), intentFilter);

        // Initialize Cloud Backend and Client
        backend = new ServiceGatewayBackend(languageManager, ServerUrlProvider.ProviderFactory.createProvider(), featureFlags);

        // reconfigure HTTP client for backend
        backendClient = new HttpBackend(backend, featureFlags, config);

        // init backendGateway and the Intrepid backend with a new auth OkHttpClient
        backendGateway = new DbCloudHttpBackend(backend, CacheManager.INSTANCE.getCache(), profileTokenCache, featureFlags, config);
        // Same construction as in reconfigureBackend, but with the provider's default server type.
        // activeBackend then starts out as this Intrepid backend.
        intrepidBackend = new IntrepidBackend(backend, CacheManager.INSTANCE.getCache(), backend.createAuthClient(config.isSslPinningEnabled()), languageManager, config.isSslPinningEnabled(), featureFlags, config);
        activeBackend = intrepidBackend;

        // Must exist before loginController is built, because getBackendUserState returns this
        // object.
        userState = new ConnectionStateController();

        loginController = new MergedStateSource(getBackendUserState(), getActiveBackend());

        // Load the handler for ActionRequests.
        actionRequests = new ActionRequestHandler(ActionRequestService.getInstance(), config, invoiceRepository, eventBus);

        // Configure the Service Gateway client
        serviceGatewayClient = new ServiceGatewayClient();

        // Runs after injection and RegionConfig.init, since it takes injected trackers and flags
        // plus the region's service gateway country code.
        DependencyInitializer.initialize(
                this,
                mixpanel,
                eventBus,
                config,
                featureFlags,
                RegionConfig.getInstance().getSgCountryCode()
        );
        // Runs after backendGateway is assigned above, because both image clients are derived from
        // its client.
        initAuthenticatedImageLoader();

        // initialize the image store
        initImageLoader();

        // set cache timeout to 10 min
        QacheeManager.getInstance().setTimeout(10 * 60 * 1000L);

        // initialize the session manager
        sessionManager = PendingCardManager.create(settings,
                AppPreferences.getInstance(),
                ReceiptService.getInstance());

        semaphore = new Semaphore(1);

        createNotificationChannels();

        // Starts the lock-screen payment service at launch only when that setting is already on.
        if (PayFromLockScreenService.isLockScreenPayEnabled()) {
            PayFromLockScreenService.startService(this);
        }

        // Chooses which entry activity is active from the config flag on every start.
        setPayComponentsEnabled(config.isHomeActivityEnabled());

        EmojiCompat.init(new BundledEmojiCompatConfig(getApplicationContext()));

        AppCompatDelegate.setDefaultNightMode(AppPreferences.getInstance().getTheme());
    }

    /**
     * Channels exist only on API 26 and later, so older versions skip this entirely. Two channel
     * ids are deleted and three channels are created with low, high and max importance.
     */
    private void createNotificationChannels() {
        //define notification channels for android version Oreo and later
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelKt.deleteChannel(this, "channel_id_send_and_request");
            NotificationChannelKt.deleteChannel(this, "channel_id_approve_payments");
            NotificationChannelKt.createNotificationChannel(
                    this,
                    "channel_id_pay_without_pin",
                    getString(R.string.notification_channel_pay_without_pin),
                    NotificationManager.IMPORTANCE_LOW,
                    false
            );
            NotificationChannelKt.createChannel(
                    this,
                    "channel_id_send_and_request_high",
                    getString(R.string.notification_channel_send_and_request),
                    NotificationManager.IMPORTANCE_HIGH
            );
            NotificationChannelKt.createChannel(
                    this,
                    NotificationChannelKt.getPaymentsChannelId(),
                    getString(R.string.notification_channel_payments),
                    NotificationManager.IMPORTANCE_MAX
            );
            if (!this.featureFlags.isReleaseBuild()) {
                // non-release builds also register a channel with an empty id and name
                NotificationChannelKt.createNotificationChannel(this, "", "", NotificationManager.IMPORTANCE_LOW, false);
            }
        }
    }

    private void initLogging() {
        // The Crashlytics tree is wrapped so repeated messages are deduplicated, and it is skipped
        // in the test environment. A release build running in a test environment therefore plants
        // no trees.
        if (!TestEnvironment.isTestEnvironment()) {
            Timber.plant(new DeduplicatingTree(new CrashlyticsTree()));
        }

        if (!this.featureFlags.isReleaseBuild()) {
            // Only non-release builds also log through the networking filter and into a file.
            Timber.plant(new NetworkingFilterTree());
            Timber.plant(new FileTree(this));
        }
    }

    /**
     * Each step has its own try block, so a failure in one does not skip the rest. When called
     * from onCreate, backendGateway is still null and the cache step is skipped.
     */
    private void clearSession() {
        try {
            SharedCookieManager.getInstance().clearCookies();
        } catch (Throwable t) {
            Timber.d(t);
        }
        try {
            CookieManager cookies = CookieManager.getInstance();
            // A null callback means completion is not reported.
            cookies.removeSessionCookies(null);
        } catch (Throwable t) {
            Timber.d(t);
        }
        try {
            DbCloudHttpBackend backend = getBackendGateway();
            if (backend != null) {
                backend.clearCache();
            }
        } catch (Exception e) {
            Timber.d(e);
        }

    }

    private static Scheduler mainThreadScheduler(Callable<Scheduler> ignore) {
        // The supplied default scheduler is ignored. Passing true posts asynchronous messages, so
        // they are not held back behind the looper's sync barriers.
        return AndroidSchedulers.from(Looper.getMainLooper(), true);
    }

    private void restartApp() {
        PackageManager packageManager = getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
        // The launch intent's component becomes the root of a cleared task. Exiting the process
        // afterwards resets all static state, including the instance.
        ComponentName restartIntent = launchIntent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(restartIntent);
        startActivity(mainIntent);
        Runtime.getRuntime().exit(0);
    }

    private OkHttpClient createImageHttpClient(boolean isAuthenticated) {
        // Starts from a copy of the gateway client's builder, so its settings are shared while
        // changes here leave the gateway client unchanged.
        OkHttpClient.Builder httpClientBuilder = backendGateway.buildClient().newBuilder();

        if(isAuthenticated) {
            ProfileTokenInterceptor requestInterceptor = new ProfileTokenInterceptor(profileTokenCache);
            // Inserted at index 0 so the profile token is added before the interceptors copied
            // from the gateway client run.
            httpClientBuilder.interceptors().add(0, requestInterceptor);
        }
        if (!featureFlags.isReleaseBuild()) {
            final HttpLoggingInterceptor responseLogger = new HttpLoggingInterceptor(new JsonMessageLogger("Image", config));
            // Debug builds log headers and other non-release builds log basic lines. Release
            // builds add no logger.
            responseLogger.setLevel(featureFlags.isDebugBuild() ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.BASIC);
            httpClientBuilder.interceptors().add(responseLogger);
        }

        httpClientBuilder.eventListener(new CacheEventListener());
        // Added as a network interceptor, so it sees real network responses and not cache hits.
        httpClientBuilder.networkInterceptors().add(new CacheHeaderInterceptor());
        return httpClientBuilder.build();
    }

    static {
        // Runs once at class load, before any instance or activity exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public InjectorComponent getInjectionComponent() {
        return ComponentProvider.get(this, InjectorComponent.class);
    }

    public String getAccessibilityMode() {
        AccessibilityManager accessibilityManager =
                ((AccessibilityManager) getBaseContext().getSystemService(ACCESSIBILITY_SERVICE));

        if(accessibilityManager == null) {
            return AccessibilityMode.None.name();
        }

        // TalkBack is reported only when accessibility is enabled and touch exploration is on. A
        // missing manager or any other combination gives None, returned as the enum's name.
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return AccessibilityMode.TalkBack.name();
        } else {
            return AccessibilityMode.None.name();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
