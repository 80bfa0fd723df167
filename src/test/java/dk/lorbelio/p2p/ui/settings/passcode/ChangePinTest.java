package dk.lorbelio.p2p.ui.settings.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;
import backend.state.Model.User;
import backend.state.Store;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.component.prompt.PromptActivityArgs;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * On "DB Syst", whose token service changes the PIN: the signed-in user opens the PIN row of the settings and
 * types the current PIN and the new one twice. A wrong current PIN is refused with the wrong-PIN message and leaves
 * the PIN as it was; the right one changes it: the settings show the success message, the stored fingerprint PIN is
 * dropped, and afterwards the new PIN logs in while the old one is refused. From the PIN login, a confirmation that does
 * not match the new PIN is refused with the app's message, and three wrong current PINs block the user and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aWrongCurrentPinIsRefusedAndTheRightOneChangesThePin() throws Exception {
        AppPreferences.getInstance().setFingerprint("encrypted-1111");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = Navigation.findNavController(activity, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        User user = server.store().user("mock-user-1");

        changePin(activity, navigation, "1112", "2468");
        MockServerSetup.runUntil(() -> findText(activity.getWindow().getDecorView(), text(R.string.change_pin_wrong_pin)) != null);
        assertNotNull(findText(activity.getWindow().getDecorView(), text(R.string.change_pin_wrong_pin)));
        assertEquals(Store.pinHash("1111"), user.pinHash);

        changePin(activity, navigation, "1111", "2468");
        MockServerSetup.runUntil("the PIN changed message", () -> findText(activity.getWindow().getDecorView(), text(R.string.change_pin_success)) != null);
        assertEquals("", AppPreferences.getInstance().getFingerprint());
        assertNotEquals(Store.pinHash("1111"), user.pinHash);

        assertEquals(HomeActivity.class.getName(),
                MockServerSetup.logInOnLoginScreen("+4511111111", "2468").getComponent().getClassName());
        assertEquals(text(R.string.log_in_failure_message),
                MockServerSetup.logInOnLoginScreen("+4511111111", "1111").getStringExtra("content"));
    }

    /** From the PIN login: the settings' PIN row with a confirmation that doesn't match the new PIN shows the app's message. */
    @Test
    public void aMismatchedNewPinIsRefusedWithTheAppsMessage() throws Exception {
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        ProfileScreens.openSettings(home);
        changePin(home, "1111", "2468", "2469");
        String message = text(R.string.new_user_pin_dont_macth);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(home.getWindow().getDecorView(), message) != null);
        assertNotNull(ProfileScreens.findText(home.getWindow().getDecorView(), message));
        assertEquals(Store.pinHash("1111"), server.store().user("mock-user-1").pinHash);
    }

    /**
     * From the PIN login: a wrong current PIN shows the wrong-PIN message; the third blocks the user at the token
     * service, whose 403 brings the app's too-many-attempts prompt, and its button logs the user out to the login screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void threeWrongCurrentPinsBlockTheUserAndLogOut() throws Exception {
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        ProfileScreens.openSettings(home);
        User user = server.store().user("mock-user-1");
        for (int attempt = 1; attempt <= 2; attempt++) {
            changePin(home, "1112", "2468", "2468");
            MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof SettingsFragment
                    && ProfileScreens.findText(home.getWindow().getDecorView(), text(R.string.change_pin_wrong_pin)) != null);
        }
        assertEquals(2, user.failedPinAttempts);
        assertFalse(user.blocked);
        changePin(home, "1112", "2468", "2468");

        ShadowActivity.IntentForResult prompt = ProfileScreens.awaitStartedForResult(home, DarkPromptActivity.class);
        DarkPromptActivity shown = Robolectric.buildActivity(DarkPromptActivity.class, prompt.intent).setup().get();
        ProfileScreens.pass(500);
        assertNotNull(ProfileScreens.findText(shown.getWindow().getDecorView(), text(R.string.change_pin_too_many_attempts_alert_header)));
        View confirm = shown.findViewById(R.id.bPrimary);
        assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, confirm.getWidth() / 2f, confirm.getHeight() / 2f, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, confirm.getWidth() / 2f, confirm.getHeight() / 2f, 0));
        MockServerSetup.runHomeUntil(shown::isFinishing);
        shadowOf(home).receiveResult(prompt.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());

        Intent login = MockServerSetup.awaitStarted(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(ConnectionState.CLOSED, BaseApplication.getInstance().getUserState().observeState().blockingFirst());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(text(R.string.log_in_failure_blocked_title), PromptActivityArgs.fromBundle(
                ProfileScreens.awaitStartedForResult(loginScreen, DarkPromptActivity.class).intent.getExtras()).getTitle());
        assertTrue(user.blocked);
        assertEquals(Store.pinHash("1111"), user.pinHash);
    }

    /** The settings' PIN row, tapped where it has a size, then the current PIN and the new one twice (from the PIN login). */
    private static void changePin(HomeActivity home, String current, String next, String confirmation) throws InterruptedException {
        View row = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.fragment_settings_passcode_row);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        assertTrue(ProfileScreens.tap(home, row) instanceof SettingsPasscodeFragment);
        int[] views = {R.id.pinCurrent, R.id.pinInitial, R.id.pinConfirm};
        String[] pins = {current, next, confirmation};
        for (int i = 0; i < views.length; i++) {
            ((PasscodeView) home.findViewById(views[i])).setText(pins[i]);
            ProfileScreens.pass(2000);
        }
    }

    /** The settings' PIN row, the current PIN and the new one twice; waits until the screen returns to the settings. */
    private static void changePin(MainActivity activity, NavController navigation, String current, String next) throws Exception {
        activity.findViewById(R.id.fragment_settings_passcode_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.settingsPasscodeFragment, navigation.getCurrentDestination().getId());
        for (int view : new int[] {R.id.pinCurrent, R.id.pinInitial, R.id.pinConfirm}) {
            ((PasscodeView) activity.findViewById(view)).setText(view == R.id.pinCurrent ? current : next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() != R.id.settingsPasscodeFragment);
        assertEquals(R.id.settingsFragment, navigation.getCurrentDestination().getId());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
