package dk.lorbelio.p2p.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.BuildInfo;
import app.features.FeatureFlags;

import auth.AuthenticationContext;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.backend.ServerPreferences;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: starts the backend replacement and points the running app at it as a debug build
 * does (the developer server switch to "ME Mock", or to "DB Syst" for the real token service). The app's own build is a release build, whose
 * SSL pins for the Module/Operation gateway are hidden values (blank in the code); a debug build's
 * flags let the developer's local toggles switch pinning off (on by default), so the test hands the
 * HTTP clients a debug build's flags with that toggle off, as the local toggles screen does.
 */
public final class MockServerSetup {

    /** The backend replacement that start() started last. */
    private static BackendServer server;

    private MockServerSetup() {
    }

    public static BackendServer start() throws IOException {
        return start(ServerType.ME_MOCK);
    }

    /**
     * Starts the backend replacement and switches the app to the server, as the developer's server switch on the
     * login screen does: ME_MOCK, whose tokens the app's own MockIntrepidService makes, or NEW_SYST ("DB Syst",
     * a debug build's default server), whose token service is the replacement's, reached by the app's token client
     * (JweAuthClient) over TLS, as are the REST and Module/Operation gateways there.
     */
    public static BackendServer start(ServerType serverType) throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        BaseApplication application = BaseApplication.getInstance();
        BuildEnvironmentChecker debugBuild = new BuildEnvironmentChecker(new DebugBuildInfo());
        new ServerPreferences(application, debugBuild).setEnvironment(serverType);
        application.config = new FeatureFlags(application, RegionConfig.getInstance(), debugBuild);
        application.config.getToggleProvider().setValue("IsSslPinningEnabled (Restart required)", false);
        application.reconfigureBackend(serverType, false);
        // The screens that ask the application for its build (the box page) see the debug build; the backend clients
        // made above keep the app's own (its version name).
        application.featureFlags = debugBuild;
        resetClickTimer();
        // The app's preferences outlive each test's application: an earlier test's first login would make the main
        // screen check the device's integrity (as after a new install's first login), whose installer look-up fails.
        AppPreferences.getInstance().setFirstLogin(false);
        // An earlier test's user left the picture the backend sent ("" for none) as the stored avatar, which Robolectric
        // decodes into a bitmap (a device into none): the next user's picture would start as that bitmap, not the initials.
        AppPreferences.getInstance().setLoginUserImage(null);
        // The animation library keeps its running animations per thread; Robolectric drops the queued frame of an
        // animation a test left running, and later animations (the PIN fields' "filled" step) then get no frames.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        forgetEarlierScreens();
        forgetEarlierToasts();
        clearFileProviderRoots();
        // AsyncTask's serial executor is process-wide: a task an earlier test left queued (a contact's picture) ran in
        // this test's application before its login, waited there for a profile token that only a login brings, and
        // held every later task (the PIN login's among them) behind it. Each test's tasks run on their own pool, side by
        // side as on the device's THREAD_POOL_EXECUTOR that the app's backend tasks ask for: one at a time, a picture's
        // download started before the login waited for that login's token and held the login's task behind it.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "AsyncTask");
            thread.setDaemon(true);
            return thread;
        }));
        return server;
    }

    /**
     * A screen is on the app's process-wide session-error bus (EventBusHolder) from onStart to onStop, and the screens
     * an earlier test left open never stop: a later test's session error (the login screen's call before the PIN)
     * reached them, and their log-out dropped that test's waiting link and ended its home screen.
     */
    private static void forgetEarlierScreens() {
        try {
            java.lang.reflect.Field screens = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
            screens.setAccessible(true);
            for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) screens.get(event.bus.EventBusHolder.get())).keySet())) {
                event.bus.EventBusHolder.get().unregister(screen);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric restarts the clock for each test (at 100 ms) while the app's process-wide click timer keeps the
     * last test's click time, so that the first clicks of the next test would be taken for double taps; the timer
     * is set a minute back, as on a device that has been up for a while (its clicks throttle for a second).
     */
    private static void resetClickTimer() {
        try {
            java.lang.reflect.Field timer = Class.forName("dk.lorbelio.p2p.utils.listener.ThrottledClick").getDeclaredField("defaultTimer");
            timer.setAccessible(true);
            ((dk.lorbelio.p2p.utils.listener.ThrottledClickTimer) timer.get(null)).setLastClickTimeMs(SystemClock.elapsedRealtime() - 60_000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The design library's toasts take turns in a process-wide manager (ToastManager) whose timeouts run on the main
     * looper: Robolectric drops an earlier test's pending timeout, so the toast that test left showing stayed the current
     * one, and the next test's first toast waited behind it, held only weakly (a garbage collection meanwhile dropped it).
     */
    private static void forgetEarlierToasts() {
        try {
            java.lang.reflect.Field manager = Class.forName("com.galbeto.design.component.ToastManager").getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * androidx's FileProvider keeps the roots it read (the cache directory's path) per authority for the process, while
     * Robolectric gives each test a new data directory: a later test's files (the camera photo's) lie outside them.
     */
    private static void clearFileProviderRoots() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            synchronized (roots.get(null)) {
                ((java.util.Map<?, ?>) roots.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The flags of the debug build that start() hands the app (its developer overrides apply). */
    public static FeatureFlags features() {
        return BaseApplication.getInstance().config;
    }

    /** The flags a debug build builds on its next start (the developer overrides are read once, at start). */
    public static FeatureFlags featuresAfterRestart() {
        return new FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(), new BuildEnvironmentChecker(new DebugBuildInfo()));
    }

    /**
     * Logs the backend replacement's user with this phone number and PIN in, as the login screen does: it first
     * fetches the public toggles and configurations (LoginActivity.fetchToggles; the key ids JweKid and GiftsJweKid
     * among them), then logs in with the PIN at the token service and at the Module/Operation gateway (whose answer
     * comes on the main thread), and keeps the user's name as the login screen does.
     */
    public static void logIn(String phoneNumber, String pin) throws InterruptedException {
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppId(appIdOf(phoneNumber));
        fetchPublicToggles();
        CustomerService.getInstance().loginIntrepid(pin, null, null, AuthenticationContext.PIN).blockingFirst();
        boolean[] answered = {false};
        CustomerService.getInstance().loginPin(pin).subscribe(name -> {
            // The login screen keeps the mainframe's name (LoginFragment.onLoginChallenge), which the profile shows.
            if (name.isSuccess() && name.getData() != null) {
                AppPreferences.getInstance().setUserName(name.getData().getName());
            }
            answered[0] = true;
        }, error -> answered[0] = true);
        runUntil(() -> answered[0]);
    }

    /** Fetches the public toggles and configurations as the login screen does when it opens, and waits for them. */
    public static void fetchPublicToggles() {
        BaseApplication application = BaseApplication.getInstance();
        application.toggles.updateToggle(application.getString(R.string.sg_country_code), AppPreferences.getInstance().getPhoneNumber()).blockingAwait();
    }

    /**
     * The login screen of a device this user signed in on before (the app confirmed, the user's app id registered at the
     * backend): the PIN typed, and the activity the login starts next (the home screen, or a prompt with its error).
     */
    public static Intent logInOnLoginScreen(String phoneNumber, String pin) throws InterruptedException {
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppId(appIdOf(phoneNumber));
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForTheProfileTokenFetch();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        View login = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the activities that earlier screens of the test started
        }
        ((PasscodeView) login.findViewById(R.id.passcode)).setText(pin);
        Intent[] next = new Intent[1];
        // Passes over what the app opens from outside this screen, as a new task: an earlier login's session opens
        // the waiting sign-in request (ConnectActivity) from the application when it polls the action requests.
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && (next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0);
        return next[0];
    }

    /** An app id the backend replacement registered for the user (a new one when it knows none). */
    private static String appIdOf(String phoneNumber) {
        Model.User user = server.store().userByPhone(phoneNumber);
        return user == null || user.appIds.isEmpty() ? UUID.randomUUID().toString() : user.appIds.iterator().next();
    }

    /**
     * Fetches the user's own toggles (UserReactionsEnabled among them), as the login service does after the PIN
     * login (IntrepidLoginGateway.getUserStateAndTermsAndPrivateToggles); logIn leaves them out.
     */
    public static void fetchUserToggles() {
        BaseApplication.getInstance().toggles.getToggles().blockingFirst();
    }

    /**
     * Logs in at this login screen with the PIN, as the user does, and opens the home screen that the login starts
     * (HomeActivity: the backend replacement turns IsHomeActivityEnabled on). Its amount field blinks its cursor for
     * ever, so the choreographer stays paused (the test sets it back) and runHomeUntil lets frames pass in steps.
     */
    public static ActivityController<HomeActivity> logInToHome(LoginActivity login, String pin) throws InterruptedException {
        waitForTheProfileTokenFetch();
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().<PasscodeView>findViewById(R.id.passcode).setText(pin);
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
    }

    /**
     * A user types the PIN after the login screen's own requests came back. The profile token fetched before the login
     * is refused as an expired session, and that answer's event logs out the screen shown when it lands: typed at
     * once, the PIN's home screen could be the one.
     */
    private static void waitForTheProfileTokenFetch() {
        ProfileTokenCache cache = BaseApplication.getInstance().profileTokenCache;
        runUntil("the profile token fetch before the login", () -> {
            try {
                java.lang.reflect.Field field = ProfileTokenCache.class.getDeclaredField("disposable");
                field.setAccessible(true);
                Disposable fetch = (Disposable) field.get(cache);
                return fetch == null || fetch.isDisposed();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user with this phone number opens the app on a device the backend knows and logs in with the PIN. */
    public static ActivityController<HomeActivity> logInToHome(String phoneNumber, String pin) throws InterruptedException {
        AppPreferences.getInstance().setPhoneNumber(phoneNumber);
        AppPreferences.getInstance().setAppId(appIdOf(phoneNumber));
        AppPreferences.getInstance().setAppIsConfirmed(true);
        return logInToHome(Robolectric.buildActivity(LoginActivity.class).setup().get(), pin);
    }

    /** runUntil on the home screen: 100 ms of frames pass at each step. */
    public static void runHomeUntil(BooleanSupplier condition) throws InterruptedException {
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A new intent (a link, a notification's tap) for the shown home screen, as Android hands it: paused, the intent, resumed. */
    public static void deliver(ActivityController<HomeActivity> home, Intent intent) {
        home.pause().newIntent(intent).resume();
    }

    /** Waits on the home screen until the activity starts one of this class (passing over others it starts). */
    public static Intent awaitStarted(android.app.Activity activity, Class<?> started) throws InterruptedException {
        Intent[] next = new Intent[1];
        runHomeUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(started.getName()));
        return next[0];
    }

    /** The screen the home screen's navigation shows. */
    public static Fragment currentScreen(HomeActivity home) {
        return ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The user types into the field and taps the first row of its suggestions list once that row shows this text. The
     * list opens only in a shown, focused window, which Robolectric never makes an activity's: the test plays the window
     * manager's part meanwhile (a shown list would lay the window out for ever after).
     */
    public static void typeAndPickSuggestion(android.app.Activity activity, android.widget.AutoCompleteTextView field, String typed, String text) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchAppVisibility(true);
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowViewRootImpl>extract(root).callWindowFocusChanged(true);
        field.requestFocus();
        field.setText(typed);
        android.widget.ListView[] list = new android.widget.ListView[1];
        runUntil("the suggestion " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list[0] = field.isPopupShowing() ? shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView() : null;
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getChildAt(0).getHeight() > 0
                    && text.contentEquals(((TextView) list[0].getChildAt(0)).getText());
        });
        list[0].performItemClick(list[0].getChildAt(0), 0, 0);
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowViewRootImpl>extract(root).callWindowFocusChanged(false);
        root.dispatchAppVisibility(false);
    }

    /**
     * Runs the main looper until the condition holds: the app's backend calls run off it and answer on it, so a test
     * waits by running it, never by blocking it. It returns as soon as the condition holds; a loaded machine may take
     * long, so only after 2 minutes does the wait fail, at its caller (in the stack trace).
     */
    public static void runUntil(BooleanSupplier condition) {
        runUntil("a condition (the caller below names it)", condition);
    }

    /** runUntil that names what it waits for when it fails. */
    public static void runUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofMinutes(2).toNanos();
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() - deadline > 0) {
                throw new AssertionError("waited 2 minutes for " + what);
            }
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts without words that take a line of their own (one in the place of a shown text takes none), outside the skipped views. */
    public static java.util.List<String> blankLines(View view, View... skip) {
        java.util.List<String> blank = new java.util.ArrayList<>();
        if (java.util.Arrays.asList(skip).contains(view)) {
            return blank;
        }
        if (view instanceof TextView && !(view instanceof android.widget.CompoundButton) && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && ((TextView) view).length() == 0 && android.text.TextUtils.isEmpty(((TextView) view).getHint())) {
            boolean shared = false;
            for (int i = 0; i < ((ViewGroup) view.getParent()).getChildCount(); i++) {
                View other = ((ViewGroup) view.getParent()).getChildAt(i);
                shared |= other instanceof TextView && other.isShown() && ((TextView) other).length() > 0 && other.getTop() == view.getTop();
            }
            if (!shared) {
                blank.add(String.valueOf(view));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            blank.addAll(blankLines(((ViewGroup) view).getChildAt(i), skip));
        }
        return blank;
    }

    /** Both are shown with a size, the header's bottom at or above the field's top on the screen. */
    public static boolean above(View header, View field) {
        int[] top = new int[2];
        int[] fieldTop = new int[2];
        header.getLocationOnScreen(top);
        field.getLocationOnScreen(fieldTop);
        return header.isShown() && header.getHeight() > 0 && field.isShown() && field.getHeight() > 0
                && top[1] + header.getHeight() <= fieldTop[1];
    }

    private static final class DebugBuildInfo implements BuildInfo {
        @Override public String getVersionName(Context context) { return "test"; }
        @Override public int getVersionCode(Context context) { return 1; }
        @Override public String getManufacturer() { return Build.MANUFACTURER; }
        @Override public String getBuildType() { return "debug"; }
        @Override public String getModel() { return Build.MODEL; }
        @Override public int getSdkVersion() { return Build.VERSION.SDK_INT; }
    }
}
