package dk.lorbelio.p2p.feature.activity.general.p2p;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: Carla, logged in on the main screen, opens the received "Koncert" payment as the activity list
 * opens a mainframe P2P item (its action request, through ActivityNavigator); the P2P receipt fetches the payment's
 * details from the backend replacement and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pReceiptFromActivityListTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4533333333", "3333");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theReceiptShowsTheReceivedPayment() throws Exception {
        String paymentId = server.store().payments.values().stream()
                .filter(p -> "mock-user-1".equals(p.senderId) && "mock-user-3".equals(p.receiverId))
                .findFirst().get().id;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MockServerSetup.runUntil(() -> true);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        new ActivityNavigator(shown, activity, null).handleAction(
                new ActionRequest("Navigate", "mobilepay://p2p_mainframe/OPEN_RECEIPT?PayKey=" + paymentId + "&PayType=P2P"));
        MockServerSetup.runUntil(() -> find(activity.findViewById(R.id.w_receipt), "Koncert") != null);

        View receipt = activity.findViewById(R.id.w_receipt);
        assertTrue("the receipt shows the payment's message", find(receipt, "Koncert") != null && receipt.isShown());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
