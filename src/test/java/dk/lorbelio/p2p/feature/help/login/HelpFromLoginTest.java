package dk.lorbelio.p2p.feature.help.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On a new install the introduction's help item opens the help for logging in. */
@RunWith(RobolectricTestRunner.class)
public class HelpFromLoginTest {

    @Test
    public void theIntroductionsHelpItemOpensTheHelp() {
        // a new install: the app's preferences object outlives each test's application
        AppPreferences.getInstance().setAppIsConfirmed(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the help item takes one press a second: the last press was longer ago than that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        shadowOf(activity).clickMenuItem(R.id.action_menu_intro_simple_help);
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertTrue(String.valueOf(host.getChildFragmentManager().getPrimaryNavigationFragment()),
                host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HelpFromLoginFragment);
    }
}
