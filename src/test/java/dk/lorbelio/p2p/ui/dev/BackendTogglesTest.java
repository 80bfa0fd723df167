package dk.lorbelio.p2p.ui.dev;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer's backend toggles screen lists the toggles the login fetched with the backend's
 * value, and forcing one on overrides the backend in a non-release build's flags from its next start.
 * DisableForgotPinCardFlow is one of the public toggles that the login screen fetches; the user's own
 * toggles come with the real login only (their rows show "Backend (?)" here).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTogglesTest {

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
    public void forcingABackendToggleOnOverridesTheBackendValue() {
        assertFalse(MockServerSetup.features().isForgotPinCardFlowDisabled());
        BackendTogglesActivity activity = Robolectric.buildActivity(BackendTogglesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.backendTogglesList);
        List<String> keys = new ArrayList<>();
        activity.getViewModel().getToggles().getValue().forEach(t -> keys.add(t.getKey()));
        keys.sort(null);
        list.scrollToPosition(keys.indexOf("DisableForgotPinCardFlow"));
        shadowOf(Looper.getMainLooper()).idle();

        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if ("DisableForgotPinCardFlow".equals(child.getTag())
                    && "Backend (OFF)".contentEquals(((Button) child.findViewById(R.id.b_backend)).getText())) {
                row = child;
            }
        }
        assertNotNull(row);
        row.findViewById(R.id.b_on).performClick();

        assertTrue(MockServerSetup.featuresAfterRestart().isForgotPinCardFlowDisabled());
    }
}
