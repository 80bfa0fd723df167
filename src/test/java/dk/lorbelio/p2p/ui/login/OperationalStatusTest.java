package dk.lorbelio.p2p.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J56: an operational notice the backend posts for the login is shown on the login screen before the PIN, and an
 * app below the backend's minimum version is asked to upgrade there.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationalStatusTest {

    private BackendServer server;

    @After
    public void stopBackend() {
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
