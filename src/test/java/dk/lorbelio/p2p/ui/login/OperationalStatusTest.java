package dk.lorbelio.p2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * An operational notice the backend posts for the login is shown on the login screen before the PIN, and an
 * app below the backend's minimum version is asked to upgrade there; one at it is let in.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationalStatusTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theLoginScreenShowsTheBackendsOperationalNotice() throws Exception {
        server = MockServerSetup.start();
        server.store().operationalNotices.put("MobilePayOperationalStatusLogon", "Transfers are delayed today");
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertEquals(DarkPromptActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Transfers are delayed today", next[0].getStringExtra("content"));
    }

    /** An app at the backend's minimum version (the manifest's) is let in, and its settings show its version. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAppAtTheMinimumVersionIsLetInAndItsSettingsShowTheVersion() throws Exception {
        server = MockServerSetup.start();
        server.store().minimumAppVersion = "1.0";
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        assertEquals(HomeActivity.class.getName(), home.getIntent().getComponent().getClassName());

        TextView version = ProfileScreens.openSettings(ProfileScreens.openProfileTab(home)).requireView().findViewById(R.id.version);
        assertEquals(home.getString(R.string.version_text, "1.0"), version.getText().toString());
    }

    /** An app older than the backend's minimum version is asked to upgrade at the login. */
    @Test
    public void anAppBelowTheMinimumVersionIsAskedToUpgrade() throws Exception {
        server = MockServerSetup.start();
        server.store().minimumAppVersion = "999.0";
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertEquals(DarkPromptActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(login.getString(R.string.app_version_old_message), next[0].getStringExtra("content"));
    }
}
