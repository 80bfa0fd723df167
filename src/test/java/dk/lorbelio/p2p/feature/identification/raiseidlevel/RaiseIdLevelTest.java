package dk.lorbelio.p2p.feature.identification.raiseidlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J07: a user on the lowest identity level raises it with the national eID: the app opens the
 * provider's page (the backend replacement's plain stand-in, fetched here as the web view would,
 * since Robolectric's web view loads nothing), whose redirect to the app's callback raises the level.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseIdLevelTest {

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
    public void theEidCallbackRaisesTheIdentityLevel() throws Exception {
        RaiseIdLevelActivity raise = Robolectric.buildActivity(RaiseIdLevelActivity.class, RaiseIdLevelActivity.createIntent(
                RuntimeEnvironment.getApplication(), RaiseIdLevelActivity.IdLevelType.NemId.INSTANCE)).setup().get();
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(raise).getNextStartedActivity()) != null);
        assertEquals(IdentityProviderIdentificationActivity.class.getName(), next[0].getComponent().getClassName());

        IdentityProviderIdentificationActivity provider = Robolectric.buildActivity(IdentityProviderIdentificationActivity.class, next[0]).setup().get();
        WebView webView = provider.findViewById(R.id.wvIdentityProvider);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        MockServerSetup.runUntil(provider::isFinishing);

        shadowOf(raise).receiveResult(next[0], shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
        MockServerSetup.runUntil(() -> server.store().user("mock-user-3").idLevel == 2);
        assertEquals(2, server.store().user("mock-user-3").idLevel);
    }
}
