package dk.lorbelio.p2p.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.ui.login.LoginActivity;

/**
 * A link from another app: the link activity hands it to the deep-link handler, closes and opens the
 * login, which takes the pending action request on after the user has logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomUriActivityTest {

    /** The handler is process-wide and keeps a link's action token (reset() leaves it): later tests start without one. */
    @After
    public void forgetTheLink() {
        DeepLinkHandler.getInstance().setUri(Uri.parse("mobilepay://action"));
        DeepLinkHandler.getInstance().reset();
    }

    @Test
    public void anActionRequestLinkOpensTheLoginAndKeepsTheRequestForAfterIt() {
        Application application = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://action?token_id=req-42"));

        CustomUriActivity activity = Robolectric.buildActivity(CustomUriActivity.class, link).setup().get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DeepLinkHandler.getInstance().isActionRequest());
        assertEquals("req-42", DeepLinkHandler.getInstance().getActionToken());
    }
}
