package dk.lorbelio.p2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

/**
 * The start on a new install: the launcher opens the login activity on the introduction, and its
 * login button brings the PIN screen; its create button brings the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void newInstallShowsTheIntroductionAndItsLoginButtonOpensThePinScreen() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // a new install: the app's preferences object outlives each test's application
        AppPreferences.getInstance().setAppIsConfirmed(false);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment introduction = currentScreen(activity);
        assertTrue(introduction instanceof LoginSimpleIntroductionFragment);
        assertEquals(View.VISIBLE, introduction.requireView().findViewById(R.id.fragment_introduction_simple_create).getVisibility());

        introduction.requireView().findViewById(R.id.fragment_introduction_simple_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment login = currentScreen(activity);
        assertTrue(login instanceof LoginFragment);
        assertEquals(View.VISIBLE, login.requireView().findViewById(R.id.passcode).getVisibility());
    }

    @Test
    public void theCreateButtonOpensTheOnboarding() throws Exception {
        useBackendReplacement();
        AppPreferences.getInstance().setAppIsConfirmed(false); // a new install
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        currentScreen(activity).requireView().findViewById(R.id.fragment_introduction_simple_create).performClick();
        Intent next = awaitNextActivity(activity);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertEquals(R.id.onboardingAliasFragment, host.getNavController().getCurrentDestination().getId());
    }

    /**
     * J01 on "DB Syst", where the token service and the gateway check the PIN: the right PIN of either of two
     * users opens the home screen and the user's own name, a wrong PIN shows the wrong-PIN prompt.
     */
    @Test
    public void theRightPinOpensTheUsersHomeAndAWrongPinShowsTheWrongPinPrompt() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        Intent next = MockServerSetup.logInOnLoginScreen("+4511111111", "1111");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Anna Andersen", AppPreferences.getInstance().getUserName());
        // created only: the home screen's animations keep the main looper busy once it is shown
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).create().get();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());

        assertEquals(HomeActivity.class.getName(), MockServerSetup.logInOnLoginScreen("+4522222222", "2222").getComponent().getClassName());
        assertEquals("Bo Berg", AppPreferences.getInstance().getUserName());

        Intent prompt = MockServerSetup.logInOnLoginScreen("+4522222222", "2223");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.log_in_failure_message), prompt.getStringExtra("content"));
        assertEquals(1, server.store().user("mock-user-2").failedPinAttempts);
    }

    /** Three wrong PINs in a row block the user: the third shows the blocked prompt, and then the right PIN does too. */
    @Test
    public void threeWrongPinsBlockTheUser() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        String wrongPin = RuntimeEnvironment.getApplication().getString(R.string.log_in_failure_message);
        String blocked = RuntimeEnvironment.getApplication().getString(R.string.app_switch_log_in_failure_user_blocked_dialog);
        assertEquals(wrongPin, MockServerSetup.logInOnLoginScreen("+4533333333", "1234").getStringExtra("content"));
        assertEquals(wrongPin, MockServerSetup.logInOnLoginScreen("+4533333333", "4321").getStringExtra("content"));
        assertEquals(blocked, MockServerSetup.logInOnLoginScreen("+4533333333", "0000").getStringExtra("content"));
        assertTrue(server.store().user("mock-user-3").blocked);
        assertEquals(blocked, MockServerSetup.logInOnLoginScreen("+4533333333", "3333").getStringExtra("content"));
    }

    /** The app on the "ME Mock" server, which the backend replacement serves (README). */
    private void useBackendReplacement() throws Exception {
        server = MockServerSetup.start();
    }

    /** Lets the main looper run until the activity starts another one (backend calls run off it). */
    private static Intent awaitNextActivity(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    private static Fragment currentScreen(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
