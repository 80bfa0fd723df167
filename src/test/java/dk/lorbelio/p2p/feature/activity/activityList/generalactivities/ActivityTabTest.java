package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.math.BigDecimal;
import java.time.Duration;

import backend.BackendServer;
import backend.state.Model;
import backend.state.Model.MoneyRequest;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentStatus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportFragment;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListFragment;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptFragment;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptFragment;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentFragment;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The activity list and its receipts from the start: a user logged in on the main screen opens the activity tab; the list
 * asks the backend replacement for the user's activities, its menu exports them, a tapped payment
 * opens its receipt (a person's, a shop's, a reservation's, a box pay-in's, an app-switch payment's, a
 * subscription payment's, a paid web-shop order's), and a request sent to several people is one row that opens the group's
 * requests; a received gift's row shows its amount. Declining a request, paying an invoice, signing an agreement and
 * retrying a subscription payment from the pending cards' buttons.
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
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theActivityTabListsThePayments() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        assertTrue("the activity list shows Anna's payment to Carla", findRow(activity, "Carla Christensen") != null);
        RecyclerView list = activity.findViewById(R.id.rvActivities);
        list.scrollToPosition(0);
        for (boolean end = false; !end; list.scrollBy(0, 300), shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))) {
            end = !list.canScrollVertically(1);
            assertTrue("the waiting Welcome box one-off is not listed as paid", find(list, "Welcome box") == null);
        }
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

    /** After the PIN login: the opened details of a card payment's receipt name the payment's id and the card. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aSentCardPaymentsReceiptDetailsNameItsIdAndCard() throws Exception {
        Payment koncert = server.store().payments.values().stream().filter(p -> "Koncert".equals(p.message)).findFirst().get();
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.activityListFragment);
        click(findRow(home, "Koncert"));
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof P2pPaymentReceiptFragment
                && MockServerSetup.currentScreen(home).requireView().findViewById(R.id.wReceiptDetails) != null
                && MockServerSetup.currentScreen(home).requireView().findViewById(R.id.wReceiptDetails).getHeight() > 0);
        View receipt = MockServerSetup.currentScreen(home).requireView();
        receipt.findViewById(R.id.wReceiptDetails).performClick();
        MockServerSetup.runHomeUntil(() -> shows(receipt, home.getString(R.string.receipt_success_payment_id, "")));
        assertTrue("the details name the payment's id and the card", shows(receipt, home.getString(R.string.receipt_success_payment_id, koncert.id))
                && shows(receipt, home.getString(R.string.cards_type_visa)));
    }

    @Test
    public void aShopPaymentOpensItsShopReceipt() throws Exception {
        // paid at a till with no message, as the terminal's payment is
        Payment sale = server.store().pay(PaymentKind.POS, "mock-user-1", "card-1", null, "m-cafe", new BigDecimal("45.00"), "DKK", "");
        sale.reference = "ord-a1"; // the till's order id, kept by the gateway
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        click(findRow(activity, "Kaffebaren"));
        String completed = activity.getString(R.string.pos_receipt_status_completed);
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof PosSuccessReceiptFragment
                && find(currentScreen(activity).getView(), completed) != null);

        assertTrue("the shop receipt shows the shop and the captured payment", currentScreen(activity) instanceof PosSuccessReceiptFragment
                && find(currentScreen(activity).getView(), completed) != null
                && find(currentScreen(activity).getView(), "Kaffebaren") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        find(currentScreen(activity).getView(), completed).getLocationOnScreen(at);
        assertTrue("the receipt's status stands in the window, not above it", at[1] >= 0);
        assertTrue("the till line is not the shop's address, and the order id line reads the till's order id",
                find(currentScreen(activity).getView(), "Nørrebrogade 1") == null
                && find(currentScreen(activity).getView(), activity.getString(R.string.receipt_success_order_id, "ord-a1")) != null);
    }

    @Test
    public void aReservationAndABoxPaymentOpenTheirReceipts() throws Exception {
        Payment reserved = server.store().pay(PaymentKind.POS, "mock-user-1", "card-1", null, "m-books", new BigDecimal("88.00"), "DKK", "Bøger");
        reserved.status = PaymentStatus.RESERVED;
        // A pay-in to Bo's box, kept as the box's pay-in answer keeps it.
        Payment payIn = server.store().pay(PaymentKind.BOX_IN, "mock-user-1", "card-1", null, "box-1", new BigDecimal("66.00"), "DKK", "Til gaven");
        payIn.relatedId = "box-1";
        server.store().boxes.get("box-1").paymentIds.add(payIn.id);
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        click(findRow(activity, "Bogladen"));
        String reservedText = activity.getString(R.string.pos_receipt_status_reserved);
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof PosSuccessReceiptFragment
                && find(currentScreen(activity).getView(), reservedText) != null);
        assertTrue("the reservation's receipt reads reserved", currentScreen(activity) instanceof PosSuccessReceiptFragment
                && find(currentScreen(activity).getView(), reservedText) != null);

        activity.getOnBackPressedDispatcher().onBackPressed();
        click(findRow(activity, "Til gaven"));
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof BoxPayInReceiptFragment
                && find(currentScreen(activity).getView(), "Til gaven") != null);
        assertTrue("the box receipt shows the pay-in's message", currentScreen(activity) instanceof BoxPayInReceiptFragment
                && find(currentScreen(activity).getView(), "Til gaven") != null);
        assertTrue("and names the box", shows(currentScreen(activity).getView(), "BOX123"));
        assertEquals("no blank line on the box receipt", "[]", MockServerSetup.blankLines(currentScreen(activity).getView()).toString());
        View box = currentScreen(activity).getView();
        assertTrue("the box receipt reads the amount, the message, then the date", MockServerSetup.above(find(box, "66,00"), find(box, "Til gaven"))
                && MockServerSetup.above(find(box, "Til gaven"), find(box, "·")));
    }

    @Test
    public void anAppSwitchAndASubscriptionPaymentOpenTheirReceipts() throws Exception {
        server.store().pay(PaymentKind.APPSWITCH, "mock-user-1", "card-1", null, "m-web", new BigDecimal("77.00"), "DKK", "Ordre 77");
        // its own month's charge: the failed month's pending card also names the plan
        server.store().pay(PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-gym", new BigDecimal("299.00"), "DKK",
                "Fitness membership, March").relatedId = "agr-1";
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        click(findRow(activity, "Ordre 77"));
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof AppSwitchReceiptFragment
                && find(currentScreen(activity).getView(), "Webshoppen") != null);
        assertTrue("the app-switch receipt names the shop", currentScreen(activity) instanceof AppSwitchReceiptFragment
                && find(currentScreen(activity).getView(), "Webshoppen") != null);
        assertTrue("and shows the amount", shows(currentScreen(activity).getView(), "77,00"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        click(findRow(activity, "Fitness membership, March"));
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof SubscriptionsPaymentReceiptFragment
                && find(currentScreen(activity).getView(), "FitStudio") != null);
        assertTrue("the subscription receipt loads the merchant", currentScreen(activity) instanceof SubscriptionsPaymentReceiptFragment
                && find(currentScreen(activity).getView(), "FitStudio") != null);
    }

    /** After the PIN login: the row of a paid web-shop order opens the order's receipt (the shop's payment and request). */
    @Test
    public void aPaidWebShopOrderOpensItsReceipt() throws Exception {
        Model.OnlinePayment order = server.store().onlinePayments.get("online-1");
        Payment paid = server.store().pay(PaymentKind.ONLINE, "mock-user-1", "card-1", null, order.merchantId, order.amount, order.currency,
                "Order " + order.orderId);
        order.requestId = "oreq-paid";
        order.paymentId = paid.id;
        order.paymentSourceId = paid.senderSourceId;
        order.status = "ACCEPTED";
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.activityListFragment);
        click(findRow(home, "Order " + order.orderId));
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof OnlinePaymentReceiptFragment
                && find(MockServerSetup.currentScreen(home).getView(), "249,00") != null);

        assertTrue("the receipt shows the order's amount", MockServerSetup.currentScreen(home) instanceof OnlinePaymentReceiptFragment
                && find(MockServerSetup.currentScreen(home).getView(), "249,00") != null);
    }

    /** After the PIN login, on a phone: a received gift's row shows the amount the gift holds. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aReceivedGiftsRowShowsItsAmount() throws Exception {
        HomeActivity anna = MockServerSetup.logInToHome("+4511111111", "1111").get();
        View tab = anna.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment);
        MockServerSetup.runHomeUntil(() -> tab.getWidth() > 0 && tab.getHeight() > 0);
        assertTrue("the activity tab has a size", tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();
        View row = findRow(anna, "Bo Berg sent you a gift");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        String amount = server.store().gifts.get("gift-1").amount.toPlainString().replace('.', ',');
        assertEquals(anna.getString(R.string.activity_list_search_hint), anna.<TextView>findViewById(R.id.etSearch).getHint().toString());
        assertTrue("the search icon has a size", anna.findViewById(R.id.ivSearch).getWidth() > 0 && anna.findViewById(R.id.ivSearch).getHeight() > 0);
        Rect field = new Rect();
        assertTrue("with search on, the search field shows in full", anna.findViewById(R.id.etSearch).getGlobalVisibleRect(field)
                && field.height() == anna.findViewById(R.id.etSearch).getHeight());
        assertTrue("the gift's row shows its amount, " + amount, shows(row, amount));
    }

    /**
     * On a phone after the PIN login, with the backend's ActivityListSearchEnabled off: the activity list shows its
     * toolbar with its more button and no search field, and the list starts right below the toolbar.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void withoutSearchTheListShowsNoSearchField() throws Exception {
        server.store().toggles.put("ActivityListSearchEnabled", false);
        HomeActivity anna = MockServerSetup.logInToHome("+4511111111", "1111").get();
        View tab = anna.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment);
        MockServerSetup.runHomeUntil(() -> tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();
        findRow(anna, "Carla Christensen");
        View toolbar = anna.findViewById(R.id.wActivityListToolbar);
        Rect more = new Rect();
        Rect field = new Rect();
        assertTrue("the toolbar shows", toolbar.isShown() && toolbar.getHeight() > 0);
        assertTrue("its more button shows", anna.findViewById(R.id.bMore).getGlobalVisibleRect(more) && more.width() > 0 && more.height() > 0);
        assertEquals("the app bar is the toolbar's height", toolbar.getHeight(), anna.findViewById(R.id.wActivitiesAppBar).getHeight());
        assertFalse("no search field on screen", anna.findViewById(R.id.etSearch).getGlobalVisibleRect(field) && !field.isEmpty());
        int[] bar = new int[2];
        int[] list = new int[2];
        toolbar.getLocationOnScreen(bar);
        anna.findViewById(R.id.rvActivities).getLocationOnScreen(list);
        assertEquals("the list starts right below the toolbar", bar[1] + toolbar.getHeight(), list[1]);
    }

    @Test
    public void aRequestToTwoPeopleIsOneRowThatOpensBothRequests() throws Exception {
        for (String payer : new String[] {"mock-user-2", "mock-user-3"}) {
            MoneyRequest request = new MoneyRequest();
            request.id = server.store().newId("req");
            request.groupId = "grp-dinner";
            request.requesterId = "mock-user-1";
            request.payerId = payer;
            request.payerName = server.store().user(payer).name;
            request.amount = new BigDecimal("60.00");
            request.message = "Middag";
            request.createdAt = server.store().now();
            server.store().requests.put(request.id, request);
        }
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity activity = openTheActivityTab();
        click(findRow(activity, "2 people"));
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof SubActivityListFragment
                && find(currentScreen(activity).getView(), "Carla Christensen") != null);

        View group = currentScreen(activity).getView();
        assertTrue("the group's screen lists both requests", currentScreen(activity) instanceof SubActivityListFragment
                && find(group, "Bo Berg") != null && find(group, "Carla Christensen") != null);
        // a request in the group opens its receipt
        click(find(group, "Bo Berg"));
        MockServerSetup.runUntil(() -> currentScreen(activity) instanceof RequestReceiptFragment
                && currentScreen(activity).getView() != null && find(currentScreen(activity).getView(), "Bo Berg") != null);
    }

    /** Bo's row of the request that Anna paid opens the requester's receipt, on a phone after the PIN login. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aPaidRequestsRowOpensTheRequestersReceipt() throws Exception {
        MoneyRequest request = server.store().requests.get("req-1");
        Payment paid = server.store().pay(PaymentKind.REQUEST, "mock-user-1", "card-1", "mock-user-2", null, request.amount, "DKK", request.message);
        paid.relatedId = request.id;
        request.status = Model.RequestStatus.PAID;
        request.paymentId = paid.id;
        HomeActivity bo = MockServerSetup.logInToHome("+4522222222", "2222").get();
        bo.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        clickInRow(bo, "Biograf", "Biograf");
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(bo) instanceof RequestReceiptFragment
                && shows(MockServerSetup.currentScreen(bo).requireView(), "Anna Andersen"));
        assertTrue("the receipt reads the amount", shows(MockServerSetup.currentScreen(bo).requireView(), "100,00"));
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
        assertTrue("the export button reads", ((TextView) activity.findViewById(R.id.bPrimary)).length() > 0);

        // The app takes one click a second (the "more" button's was the last): the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.bPrimary).performClick();
        MockServerSetup.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue("the export is handed to a share sheet", Intent.ACTION_CHOOSER.equals(chooser.getAction())
                && Intent.ACTION_SEND.equals(share.getAction()) && share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /** The more menu open when the home screen is recreated (turned, or restored), on a phone after the PIN login. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theMoreMenuRecreatedWithTheScreenShowsNoEmptyList() throws Exception {
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        home.get().findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        MockServerSetup.runHomeUntil(() -> home.get().findViewById(R.id.bMore) != null);
        ProfileScreens.pass(1000);
        home.get().findViewById(R.id.bMore).performClick();
        MockServerSetup.runHomeUntil(() -> moreMenu(home.get()) != null);
        Bundle state = new Bundle(); // the system recreates the screen from its saved state
        Intent intent = home.get().getIntent();
        home.pause().stop().saveInstanceState(state).destroy();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, intent)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
        ProfileScreens.pass(500);
        Fragment menu = moreMenu(again);
        assertTrue("a menu still shown lists its options", menu == null
                || ((RecyclerView) menu.requireView().findViewById(R.id.rvOptions)).getAdapter().getItemCount() > 0);
    }

    private static Fragment moreMenu(HomeActivity home) {
        return MockServerSetup.currentScreen(home).getParentFragmentManager().findFragmentByTag("ActivityListOptionsMenu");
    }

    /**
     * Anna declines Bo's request from its card; Bo cancels the one he sent. A "No" to the prompt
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

    /**
     * A request declined from its screen, on a phone after the PIN login: the activity tab's card opens it, and the
     * toolbar's menu "Decline", confirmed by the prompt's button (a plain word), declines it; back on the activity list
     * at once, the request offers no Pay or Decline.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aReceivedRequestIsDeclinedFromItsScreensMenu() throws Exception {
        HomeActivity anna = MockServerSetup.logInToHome("+4511111111", "1111").get();
        anna.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        clickInRow(anna, "Bo Berg requests money", "Bo Berg requests money");
        Toolbar toolbar = anna.findViewById(R.id.toolbar);
        MockServerSetup.runHomeUntil(() -> {
            MenuItem decline = toolbar.getMenu().findItem(R.id.action_menu_receipt_decline);
            return decline != null && decline.isVisible() && toolbar.getHeight() > 0;
        });
        MenuItem decline = toolbar.getMenu().findItem(R.id.action_menu_receipt_decline);
        assertTrue("the toolbar holding the menu has a height", toolbar.getHeight() > 0);
        assertEquals(anna.getString(R.string.menu_title_decline), decline.getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.action_menu_receipt_decline, 0);
        ShadowActivity.IntentForResult toPrompt = ProfileScreens.awaitStartedForResult(anna, DarkPromptActivity.class);
        DarkPromptActivity prompt = Robolectric.buildActivity(DarkPromptActivity.class, toPrompt.intent).setup().get();
        MockServerSetup.runHomeUntil(() -> ProfileScreens.composeNode(prompt.getWindow().getDecorView(), "Decline") != null);
        ProfileScreens.tapCompose(prompt.getWindow().getDecorView(), "Decline");
        assertTrue(prompt.isFinishing());
        shadowOf(anna).receiveResult(toPrompt.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        MockServerSetup.runHomeUntil(() -> server.store().requests.get("req-1").status != Model.RequestStatus.PENDING);
        assertEquals(Model.RequestStatus.REJECTED, server.store().requests.get("req-1").status);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(anna) instanceof ActivityListFragment
                && anna.<RecyclerView>findViewById(R.id.rvActivities).getChildCount() > 0 && !offersToPay(anna, "Bo Berg requests money"));
    }

    /** Whether a laid-out row of the activity list shows this text with a Pay or Decline button. */
    private static boolean offersToPay(Activity activity, String rowText) {
        RecyclerView list = activity.findViewById(R.id.rvActivities);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, rowText) != null && (find(row, "Decline") != null || find(row, "Pay") != null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The retry of a failed subscription payment: its card offers it; on the retry screen a slide let go
     * halfway pays nothing, one to the end pays the merchant from the card shown and the receipt follows.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFailedSubscriptionPaymentIsRetriedFromItsCard() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        MainActivity anna = openTheActivityTab();
        Model.Payment failed = server.store().payments.values().stream()
                .filter(p -> p.status == Model.PaymentStatus.FAILED).findFirst().get();
        Model.Merchant gym = server.store().merchants.get(failed.merchantId);
        java.math.BigDecimal before = gym.balance;
        clickInRow(anna, "Payment to FitStudio failed", "Retry");
        MockServerSetup.runUntil(() -> currentScreen(anna) instanceof SubscriptionsRecurringRetryPaymentFragment);
        Slider slider = currentScreen(anna).requireView().findViewById(R.id.slider);
        MockServerSetup.runUntil(slider::isEnabled);
        assertEquals("opening the retry tells of no failure", null, find(anna.getWindow().getDecorView(), anna.getString(R.string.mpr_payment_confirm_error)));
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        assertTrue("the slider reads", ((TextView) slider.findViewById(R.id.tv_text)).length() > 0);
        View retry = currentScreen(anna).requireView();
        assertEquals("no blank line above the receipt to come (its lines fill when it prints)", "[]", MockServerSetup.blankLines(retry, retry.findViewById(R.id.receiptPrinter)).toString());
        assertTrue("the payment's details stand one below another", MockServerSetup.above(find(retry, gym.name), retry.findViewById(R.id.paymentDataDescription)));
        TextView plan = retry.findViewById(R.id.paymentDataPlan);
        assertTrue("the plan shows", plan.isShown() && plan.getWidth() > 0
                && plan.getText().toString().equals(server.store().agreements.get(failed.relatedId).productName));

        seekBar.setProgress(seekBar.getMax() / 2);
        slider.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a slide let go halfway pays nothing", Model.PaymentStatus.FAILED, failed.status);

        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> failed.status != Model.PaymentStatus.FAILED);
        assertEquals(Model.PaymentStatus.COMPLETED, failed.status);
        assertEquals("card-1", failed.senderSourceId);
        assertEquals(before.add(failed.amount), gym.balance);
        MockServerSetup.runUntil(() -> shadowOf(anna).getOptionsMenu().findItem(R.id.action_share).isVisible());
        assertTrue("the receipt follows, with its share", shadowOf(anna).getOptionsMenu().findItem(R.id.action_share).isVisible());
        assertEquals("the printed receipt shows no blank line", "[]", MockServerSetup.blankLines(retry).toString());
    }

    /** Taps the button of a row's card (the click timer lets one click through a second). */
    public static void clickInRow(Activity activity, String rowText, String button) throws InterruptedException {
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
    private static void answerThePrompt(Activity activity, int resultCode) {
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

    /** A tap on the list row that holds the view. */
    private static void click(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static Fragment currentScreen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    private static View findRow(Activity activity, String name) throws InterruptedException {
        View[] found = {null};
        MockServerSetup.runUntil("a row showing " + name, () -> {
            // The list lays its rows out in a frame: the clock moves on so that frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView list = activity.findViewById(R.id.rvActivities);
            found[0] = find(list, name);
            // The pending cards come first: the list scrolls down to the completed payments (not past a found row,
            // which scrolled out of the list would lose its parent), and from its end back to the top (on a loaded
            // machine the pending cards may come after the list has scrolled past their place).
            if (found[0] == null && list.canScrollVertically(1)) {
                list.scrollBy(0, 100);
            } else if (found[0] == null) {
                list.scrollToPosition(0);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether a shown text view under this view reads this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
