package dk.lorbelio.p2p.feature.limits;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the limits screen loads the user's limits and shows their overview first. */
@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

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
    public void theLimitsOverviewShowsFirst() throws Exception {
        LimitsActivity activity = Robolectric.buildActivity(LimitsActivity.class,
                LimitsActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        MockServerSetup.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer) != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer) instanceof LimitsInfoFragment);
    }
}
