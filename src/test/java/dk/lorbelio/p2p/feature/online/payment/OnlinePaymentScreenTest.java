package dk.lorbelio.p2p.feature.online.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import backend.BackendServer;
import backend.state.Model.Address;
import backend.state.Model.OnlinePayment;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptFragment;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureFragment;
import dk.lorbelio.p2p.ui.CustomUriActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the start: the web shop's payment link opens OnlinePaymentActivity; its start screen
 * asks the backend replacement for a payment request and the order's details, and the flow moves
 * on to the confirm screen with them. An order above the 3-D Secure limit (online-2, 1250 kr.)
 * opens the card issuer's 3-D Secure page (the backend replacement's stand-in) after the slide; the
 * holder's answer there decides whether the money moves, and the shop's receipt link then shows
 * the paid order.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentScreenTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void paymentLinkLeadsToTheConfirmScreen() {
        OnlinePaymentActivity activity = Robolectric.buildActivity(OnlinePaymentActivity.class,
                OnlinePaymentActivity.Launcher.newIntent(BaseApplication.getInstance(), OnlinePaymentActivity.FlowType.SingleDevice,
                        "online-1")).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragment);

        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlinePaymentConfirmFragment);
        assertEquals(R.id.onlinePaymentConfirmFragment, navController.getCurrentDestination().getId());
        assertNotNull(server.store().onlinePayments.get("online-1").requestId);
    }

    @Test
    public void anApproved3DSecureCheckPaysTheOrderAndItsReceiptLinkShowsIt() throws Exception {
        BigDecimal balance = server.store().sources.get("acct-1").balance;
        OnlinePaymentActivity activity = slideToThreeDSecure("online-2");

        answerThreeDSecure(activity, true);
        OnlinePayment order = server.store().onlinePayments.get("online-2");
        waitFor(() -> activity.isFinishing());
        assertEquals("ACCEPTED", order.status);
        assertEquals(0, balance.subtract(new BigDecimal("1250.00")).compareTo(server.store().sources.get("acct-1").balance));

        // the link that the payment's own receipt button builds, on the home screen that owns the link filter
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mobilepay://online/open_receipt?payment_id=online-2&request_id=" + order.requestId)));
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home.get()) instanceof OnlinePaymentReceiptFragment
                && find(MockServerSetup.currentScreen(home.get()).getView(), "1.250,00") != null);
        assertTrue("the receipt shows the amount once, formatted", ActivityTabTest.shows(MockServerSetup.currentScreen(home.get()).getView(), "1.250,00 kr.")
                && !ActivityTabTest.shows(MockServerSetup.currentScreen(home.get()).getView(), "1250.00"));
        assertTrue("the receipt shows the payment", find(MockServerSetup.currentScreen(home.get()).getView(), "online-2") != null);
    }

    /** A link to an order the shop never made: the payment flow ends, and the home screen shows why. */
    @Test
    public void anUnknownOrderEndsWithItsMessageOnTheHomeScreen() throws Exception {
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://online?paymentid=no-such-order")));
        Intent toPayment = MockServerSetup.awaitStarted(home.get(), OnlinePaymentActivity.class);
        OnlinePaymentActivity payment = Robolectric.buildActivity(OnlinePaymentActivity.class, toPayment).setup().get();
        MockServerSetup.runHomeUntil(payment::isFinishing);

        shadowOf(home.get()).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        String message = home.get().getString(R.string.online_payment_request_creation_failed);
        MockServerSetup.runHomeUntil(() -> find(home.get().getWindow().getDecorView(), message) != null);
        assertTrue("the home screen shows the payment's error", find(home.get().getWindow().getDecorView(), message) != null);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aDeclined3DSecureCheckLeavesTheOrderUnpaid() throws Exception {
        BigDecimal balance = server.store().sources.get("acct-1").balance;
        OnlinePaymentActivity activity = slideToThreeDSecure("online-2");

        answerThreeDSecure(activity, false);
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragment);
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlinePaymentConfirmFragment
                && find(activity.getWindow().getDecorView(), activity.getString(R.string.online_payment_unusable_card_error)) != null);

        OnlinePayment order = server.store().onlinePayments.get("online-2");
        assertEquals(R.id.onlinePaymentConfirmFragment, navController.getCurrentDestination().getId());
        assertEquals("PENDING", order.status);
        assertNull(order.paymentId);
        assertEquals(0, balance.compareTo(server.store().sources.get("acct-1").balance));
        assertTrue("the screen asks for another card",
                find(activity.getWindow().getDecorView(), activity.getString(R.string.online_payment_unusable_card_error)) != null);

        // the shop's receipt link for the unpaid order: its failed receipt shows the amount once, formatted
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mobilepay://online/open_receipt?payment_id=online-2&request_id=" + order.requestId)));
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home.get()) instanceof OnlinePaymentReceiptFragment
                && find(MockServerSetup.currentScreen(home.get()).getView(), "1.250,00") != null);
        assertFalse("no raw amount", ActivityTabTest.shows(MockServerSetup.currentScreen(home.get()).getView(), "1250.00"));
    }

    /**
     * The checkout way, from Bo's PIN login on a phone: the delivery control opens the selection, where he picks his
     * home row (Nørrebrogade 52), and pays; the backend holds both addresses, and the receipt's home line is his home.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aCheckoutOrderIsPaidWithTheChosenDeliveryAddress() throws Exception {
        Address home = new Address();
        home.id = "addr-home";
        home.type = "Home";
        home.name = "Bo Berg";
        home.street = "Nørrebrogade 52";
        home.zipCode = "2200";
        home.city = "København N";
        server.store().userByPhone("+4522222222").deliveryAddresses.add(home);
        ActivityController<HomeActivity> bo = MockServerSetup.logInToHome("+4522222222", "2222");
        MockServerSetup.deliver(bo, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://online?paymentid=online-3")));
        OnlinePaymentActivity activity = Robolectric.buildActivity(OnlinePaymentActivity.class,
                MockServerSetup.awaitStarted(bo.get(), OnlinePaymentActivity.class)).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragment);
        View screen = activity.getWindow().getDecorView();
        View[] tap = new View[1];
        waitFor(() -> (tap[0] = find(screen, activity.getString(R.string.online_address_change))) != null
                && ((View) tap[0].getParent()).getHeight() > 0 && ((View) tap[0].getParent()).isEnabled());
        ((View) tap[0].getParent()).performClick();
        waitFor(() -> (tap[0] = find(screen, activity.getString(R.string.address_pick_home))) != null && tap[0].getHeight() > 0);
        assertEquals("the delivery control opens the selection", R.id.onlineAddressDeliverySelectionFragment,
                navController.getCurrentDestination().getId());
        ((View) tap[0].getParent().getParent()).performClick();
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlineAddressInformationFragment
                && (tap[0] = find(screen, activity.getString(R.string.online_address_continue))) != null && tap[0].getHeight() > 0);
        tap[0].performClick();
        Slider[] slider = new Slider[1];
        waitFor(() -> (slider[0] = activity.findViewById(R.id.slider)) != null && slider[0].isEnabled());
        SeekBar seekBar = slider[0].findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider[0].onStopTrackingTouch(seekBar);
        OnlinePayment order = server.store().onlinePayments.get("online-3");
        waitFor(() -> order.status.equals("ACCEPTED"));
        assertEquals("addr-home", order.addressId);
        assertEquals("addr-home", order.homeAddressId);

        MockServerSetup.deliver(bo, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mobilepay://online/open_receipt?payment_id=online-3&request_id=" + order.requestId)));
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(bo.get()) instanceof OnlinePaymentReceiptFragment
                && find(MockServerSetup.currentScreen(bo.get()).getView(), "349,00") != null);
        View receipt = MockServerSetup.currentScreen(bo.get()).getView();
        assertTrue("the receipt's home line is his home", find(receipt, "Nørrebrogade 52") != null && find(receipt, "Testvej 2") == null);
    }

    /** The shop's link through the main screen, the confirm screen with the favourite card, the slide. */
    private OnlinePaymentActivity slideToThreeDSecure(String paymentId) throws Exception {
        Robolectric.buildActivity(CustomUriActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://online?paymentid=" + paymentId))).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toPayment = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlinePaymentActivity.class.getName(), toPayment.getComponent().getClassName());

        OnlinePaymentActivity activity = Robolectric.buildActivity(OnlinePaymentActivity.class, toPayment).setup().get();
        NavController navController = Navigation.findNavController(activity, R.id.navHostFragment);
        Slider[] slider = new Slider[1];
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlinePaymentConfirmFragment
                && (slider[0] = activity.findViewById(R.id.slider)) != null && slider[0].isEnabled());
        SeekBar seekBar = slider[0].findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider[0].onStopTrackingTouch(seekBar);

        waitFor(() -> navController.getCurrentDestination().getId() == R.id.onlineThreeDSecureFragment);
        assertEquals(R.id.onlineThreeDSecureFragment, navController.getCurrentDestination().getId());
        return activity;
    }

    /** What the 3-D Secure page does on the holder's button: it posts the answer, then calls the app's bridge. */
    private static void answerThreeDSecure(OnlinePaymentActivity activity, boolean approved) throws Exception {
        OnlineThreeDSecureFragment screen = (OnlineThreeDSecureFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        WebView webView = screen.requireView().findViewById(R.id.wvOnlineThreeDSecure);
        URL page = new URL(shadowOf(webView).getLastLoadedUrl());
        String html = new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Webshoppen") && html.contains("1250.00"));

        HttpURLConnection answer = (HttpURLConnection) page.openConnection();
        answer.setRequestMethod("POST");
        answer.setDoOutput(true);
        answer.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = answer.getOutputStream()) {
            out.write(("{\"approved\":" + approved + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, answer.getResponseCode());
        screen.getJsInterface().on3dsDone();
    }

    private static View find(View view, String text) {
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

    /** The 3-D Secure screen asks for the payment's status every 2 s: the clock moves on while the test waits. */
    private static void waitFor(BooleanSupplier condition) {
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
