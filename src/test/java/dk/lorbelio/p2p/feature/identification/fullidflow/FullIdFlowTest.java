package dk.lorbelio.p2p.feature.identification.fullidflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J08: full identification starts with the user's signature at the national eID provider's page. */
@RunWith(RobolectricTestRunner.class)
public class FullIdFlowTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4533333333", "3333");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theSignatureOpensTheIdentityProvidersPage() throws Exception {
        FullIdFlowActivity activity = Robolectric.buildActivity(FullIdFlowActivity.class,
                FullIdFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), FullIdOrigin.Onboarding.INSTANCE)).setup().get();

        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(IdentityProviderIdentificationActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
