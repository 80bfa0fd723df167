package dk.lorbelio.p2p.feature.login.reauthorization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: a high-risk action asks for the PIN again; the user's PIN confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ReauthorizationTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theUsersPinConfirmsTheAction() throws Exception {
        Intent intent = new ReauthorizationContract().createIntent(RuntimeEnvironment.getApplication(), null);
        ReauthorizationActivity activity = Robolectric.buildActivity(ReauthorizationActivity.class, intent).setup().get();

        ((PasscodeView) activity.findViewById(R.id.pvPin)).setText("1111");
        MockServerSetup.runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
