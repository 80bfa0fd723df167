package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptFragment;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J41 and J42 from the start: a user logged in on the main screen opens the activity tab; the list
 * asks the backend replacement for the user's activities, its menu exports them, and a tapped payment
 * opens its receipt. J14, J32 and J34 from the pending cards' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theActivityTabListsThePayments() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        assertTrue("the activity list shows Anna's payment to Carla", findRow(activity, "Carla Christensen") != null);
    }

    @Test
    public void aReceivedPaymentOpensItsReceipt() throws Exception {
        MockServerSetup.logIn("+4533333333", "3333");
        MainActivity activity = openTheActivityTab();
        View row = findRow(activity, "Anna Andersen");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        row.performClick();
        MockServerSetup.runUntil(() -> find(currentScreen(activity).getView(), "Koncert") != null);

        assertTrue("the receipt shows the payment's message", currentScreen(activity) instanceof P2pPaymentReceiptFragment
                && find(currentScreen(activity).getView(), "Koncert") != null);
    }

    @Test
    public void theMoreMenuExportsTheActivitiesToAShareSheet() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        findRow(activity, "Carla Christensen");
        // The user's own toggles (ActivityListExportEnabled among them) once the main screen is up, as in
        // P2pReceiptScreenTest.
        MockServerSetup.fetchUserToggles();

        activity.findViewById(R.id.bMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = currentScreen(activity).getParentFragmentManager().findFragmentByTag("ActivityListOptionsMenu");
        View export = find(menu.requireView(), activity.getString(R.string.activity_list_export_title));
        while (!(export.getParent() instanceof RecyclerView)) {
            export = (View) export.getParent();
        }
        export.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the menu opens the export screen", currentScreen(activity) instanceof ActivityListExportFragment);

        // The app takes one click a second (the "more" button's was the last): the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.bPrimary).performClick();
        MockServerSetup.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue("the export is handed to a share sheet", Intent.ACTION_CHOOSER.equals(chooser.getAction())
                && Intent.ACTION_SEND.equals(share.getAction()) && share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * J14: Anna declines Bo's request from its card; Bo cancels the one he sent. A "No" to the prompt
     * leaves the request as it was.
     */
    @Test
    public void aReceivedRequestIsDeclinedFromItsCard() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity anna = openTheActivityTab();
        clickInRow(anna, "Bo Berg requests money", "Decline");
        answerThePrompt(anna, Activity.RESULT_CANCELED);
        assertEquals(Model.RequestStatus.PENDING, server.store().requests.get("req-1").status);

        clickInRow(anna, "Bo Berg requests money", "Decline");
        answerThePrompt(anna, Activity.RESULT_OK);
        MockServerSetup.runUntil(() -> server.store().requests.get("req-1").status != Model.RequestStatus.PENDING);
        assertEquals(Model.RequestStatus.REJECTED, server.store().requests.get("req-1").status);
    }

    @Test
    public void aSentRequestIsCancelledFromItsCard() throws Exception {
        MockServerSetup.logIn("+4522222222", "2222");
        MainActivity bo = openTheActivityTab();
        clickInRow(bo, "You requested money", "Cancel request");
        answerThePrompt(bo, Activity.RESULT_OK);
        MockServerSetup.runUntil(() -> server.store().requests.get("req-1").status != Model.RequestStatus.PENDING);
        assertEquals(Model.RequestStatus.CANCELLED, server.store().requests.get("req-1").status);
    }

    /** J14 from the request's screen: the card opens it, and its menu's "Decline", confirmed, declines it. */
    @Test
    public void aReceivedRequestIsDeclinedFromItsScreensMenu() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity anna = openTheActivityTab();
        clickInRow(anna, "Bo Berg requests money", "Bo Berg requests money");
        MockServerSetup.runUntil(() -> {
            Menu menu = shadowOf(anna).getOptionsMenu();
            MenuItem decline = menu == null ? null : menu.findItem(R.id.action_menu_receipt_decline);
            return decline != null && decline.isVisible();
        });
        MenuItem decline = shadowOf(anna).getOptionsMenu().findItem(R.id.action_menu_receipt_decline);
        assertEquals(anna.getString(R.string.menu_title_decline), decline.getTitle().toString());
        shadowOf(anna).clickMenuItem(R.id.action_menu_receipt_decline);
        answerThePrompt(anna, Activity.RESULT_OK);
        MockServerSetup.runUntil(() -> server.store().requests.get("req-1").status != Model.RequestStatus.PENDING);
        assertEquals(Model.RequestStatus.REJECTED, server.store().requests.get("req-1").status);
    }

    /** Taps the button of a row's card (the click timer lets one click through a second). */
    public static void clickInRow(MainActivity activity, String rowText, String button) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = findRow(activity, rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View found = find(row, button);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the prompt the screen started for a result. */
    private static void answerThePrompt(MainActivity activity, int resultCode) {
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(prompt.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity openTheActivityTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.activityListFragment);
        return activity;
    }

    public static Fragment currentScreen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    private static View findRow(MainActivity activity, String name) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            // The list lays its rows out in a frame: the clock moves on so that frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            RecyclerView list = activity.findViewById(R.id.rvActivities);
            found = find(list, name);
            // The pending cards come first: the list scrolls down to the completed payments.
            list.scrollBy(0, 100);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view == null) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
