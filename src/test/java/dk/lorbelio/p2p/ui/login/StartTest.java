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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.lorbelio.mobilepay.R;

/**
 * The start on a new install: the launcher opens the login activity on the introduction, and its
 * login button brings the PIN screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallShowsTheIntroductionAndItsLoginButtonOpensThePinScreen() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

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

    private static Fragment currentScreen(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
