package dk.lorbelio.p2p.feature.activity.general.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: Carla, who received the seeded "Koncert" payment, opens its receipt in the main
 * screen (the activity list's action for it) and taps the heart; the backend replacement then holds
 * her reaction, and the receipt shows it as hers.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pReceiptScreenTest {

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
    public void theReceiverReactsWithAHeart() throws Exception {
        String paymentId = server.store().payments.values().stream()
                .filter(p -> "mock-user-1".equals(p.senderId) && "mock-user-3".equals(p.receiverId))
                .findFirst().get().id;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user's own toggles (UserReactionsEnabled among them) come after the main screen is up: with them on
        // before, MainActivity opens the Compose home screen (HomeScreenFaceliftEnabled), whose frames never let
        // Robolectric go idle.
        MockServerSetup.fetchUserToggles();
        Navigation.findNavController(activity, R.id.navHost).navigate(R.id.action_global_p2pConfirmReceiptFragment,
                new P2pPaymentReceiptFragmentArgs(paymentId, P2pReceiptType.Receiver, false).toBundle());
        MockServerSetup.runUntil("the receipt to offer the reactions", () -> find(activity.findViewById(R.id.wUserReactions), "\u2764\uFE0F") != null);
        assertEquals("no blank line on the receipt (the lines only read aloud are out of sight)", "[]",
                MockServerSetup.blankLines(ActivityTabTest.currentScreen(activity).requireView()).toString());
        String reacted = activity.getString(R.string.reactions_reaction_created);
        View notYet = find(activity.findViewById(R.id.wUserReactions), reacted);
        assertFalse("no reaction is told before one is picked", notYet != null && notYet.isShown());
        find(activity.findViewById(R.id.wUserReactions), "\u2764\uFE0F").performClick();
        MockServerSetup.runUntil("the receipt to show the reaction as hers", () -> find(activity.findViewById(R.id.wUserReactions), reacted) != null
                && find(activity.findViewById(R.id.wUserReactions), reacted).isShown());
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
