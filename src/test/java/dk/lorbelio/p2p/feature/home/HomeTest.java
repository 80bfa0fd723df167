package dk.lorbelio.p2p.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * J11: after the PIN login the home screen opens and shows the user's own data from the backend:
 * the request waiting for the user (Bo Berg asks mock-user-1 for money) as a home-screen toast.
 * The home screen's amount field has a blinking cursor (an endless animation), so frames are only
 * drawn when the test lets time pass: the choreographer is paused and the looper run in steps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void afterLoginTheHomeScreenShowsTheUsersPendingRequest() throws Exception {
        server = MockServerSetup.start();
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment loginHost = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        PasscodeView passcode = loginHost.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.passcode);
        passcode.setText("1111");
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof HomeFragment);
        View root = screen.requireView();
        long deadline = System.currentTimeMillis() + 30_000;
        while (findText(root, "Bo Berg requests money") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // bounded: frames for 100 ms
        }

        assertEquals(View.VISIBLE, findText(root, "Bo Berg requests money").getVisibility());
    }

    /** J11: back on the home tab does not leave but asks whether to log out; confirming it logs out and closes the main screen. */
    @Test
    public void backOnTheHomeTabLogsOutAfterAsking() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowActivity.IntentForResult prompt = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.isFinishing());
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
