package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J35 from the main screen: the agreement details (as the subscriptions overview and the deep link
 * subscriptions/{agreementId} open them) load the active agreement from the backend replacement and its
 * overview tab shows the merchant and the product.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementDetailsScreenTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theOverviewTabShowsTheAgreement() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("agreementId", "agr-1");
        args.putSerializable("tab", SubscriptionsAgreementTab.Overview);
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.subscriptionsAgreementDetailsFragment, args);
        View root = main.getWindow().getDecorView();
        MockServerSetup.runUntil(() -> shows(root, "Fitness membership") && shows(root, "FitStudio"));

        assertTrue(texts(root).toString(), shows(root, "Fitness membership"));
        assertTrue(shows(root, "FitStudio"));
    }

    private static boolean shows(View view, String text) {
        return texts(view).stream().anyMatch(shown -> shown.contains(text));
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
