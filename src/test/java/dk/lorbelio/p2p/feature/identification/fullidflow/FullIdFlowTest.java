package dk.lorbelio.p2p.feature.identification.fullidflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.obnefen.scanandpay.ui.ScanAndPayScanActivity;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoFragment;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J08: full identification starts with the user's signature at the national eID provider's page; its passport
 * step's button opens the passport scanner.
 */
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

    @Test
    public void thePassportButtonOpensTheScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FullIdActivity activity = Robolectric.buildActivity(FullIdActivity.class, FullIdActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), new FullIdFlowData(false), "process-1", FullIdOrigin.Onboarding.INSTANCE)).setup().get();
        MockServerSetup.runUntil(() -> passportInfo(activity) != null);

        button(passportInfo(activity).requireView()).performClick();
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(ScanAndPayScanActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private static Fragment passportInfo(FullIdActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment shown : host.getChildFragmentManager().getFragments()) {
            if (shown instanceof PassportInfoFragment && shown.getView() != null) {
                return shown;
            }
        }
        return null;
    }

    /** The passport step's first button (its buttons have no ids). */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
