package dk.lorbelio.p2p.feature.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptFragment;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInResponse;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmFragment;
import dk.lorbelio.p2p.feature.profile.ProfileFragment;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.service.box.BoxService;
import dk.lorbelio.p2p.service.box.BoxServiceImpl;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The box (the shared money pot), through the box service the pay-in confirm screen calls: the
 * logged-in user pays 100 kr. into the box with a card, the pay-in completes, and the backend
 * replacement holds it in the box's pot. From the PIN login on "DB Syst", the profile menu's box row
 * opens the box's web view with the server's box page; what the page hands over (payInToBox, payOutToMPUser) leads to
 * the send screen with the box as recipient and its pay-in confirm screen, and to the pay-out to a
 * user, whose slide moves the money out of the box and prints the receipt, which the activity
 * list's action opens again. A pay-out above what the box holds moves nothing. On "ME Mock" too.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxPayInTest {

    private BackendServer server;
    private HomeActivity home;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void payInLandsInTheBox() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        MockServerSetup.logIn("+4511111111", "1111");
        BoxService service = new BoxServiceImpl(Dispatchers.getIO());
        BigDecimal before = server.store().merchants.get("box-1").balance;

        Object result = BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.confirmPayIn("box-1",
                new ConfirmPayInRequest(new BigDecimal("100"), "DKK", "order-7", "Til gaven", "card-1"), continuation));

        assertTrue(String.valueOf(result), result instanceof ServiceResult.Success);
        String transactionId = ((ConfirmPayInResponse) ((ServiceResult.Success<?>) result).getData()).getETransactionId();
        assertTrue(server.store().boxes.get("box-1").paymentIds.contains(transactionId));
        assertEquals(0, before.add(new BigDecimal("100")).compareTo(server.store().merchants.get("box-1").balance));
    }

    @Test
    public void theProfileMenuOpensTheBoxPage() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        openMainScreen();
        WebView page = openBoxPage().requireView().findViewById(R.id.wv_box);

        assertNotNull("the box page is loaded", shadowOf(page).getLastLoadedUrl());
        assertEquals("+4511111111", shadowOf(page).getLastAdditionalHttpHeaders().get("userAlias"));
        assertTrue("the page names the box and what it holds", boxPage(page).contains("Gave til Bo (BOX123)</h2><p>300.00"));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void thePageHandsOverAPayInWhichTheSendScreenPaysIntoTheBox() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        BigDecimal pot = server.store().merchants.get("box-1").balance;
        BigDecimal account = server.store().sources.get("acct-1").balance;
        openMainScreen();

        // What BoxWebViewFragment does on the page's payInToBox: the send screen with the box as recipient.
        Bundle toSend = new Bundle();
        toSend.putBoolean("navigateBackToBox", true);
        toSend.putParcelable("recipient", new Recipient(new Contact.BoxContact("box-1", "BOX123", new Alias("BOX123", AliasType.Box)),
                BigDecimal.ZERO, null));
        NavHostFragment.findNavController(screen()).navigate(R.id.boxSendFragment, toSend);
        idleUntil(() -> screen() instanceof BoxSendFragment && screen().getView() != null
                && screen().getView().findViewById(R.id.sendFragmentAmountEditText) != null);
        EditText amount = screen().requireView().findViewById(R.id.sendFragmentAmountEditText);
        idleUntil(() -> amount.getHeight() > 0);
        assertTrue("the blank amount field says what it takes: " + amount.getHint(), amount.getWidth() > 0
                && amount.getContext().getString(R.string.new_agreement_amount_title).contentEquals(amount.getHint()));
        amount.setText("100");
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> screen() instanceof BoxPayInConfirmFragment && slider() != null && slider().isEnabled()
                && find(screen().getView(), "Gave til Bo") != null);
        assertTrue("the confirm screen names the box", find(screen().getView(), "Gave til Bo") != null);
        assertTrue("the box's owner: name above number", MockServerSetup.above(find(screen().getView(), "Anna Andersen"),
                find(screen().getView(), "+45 11 11 11 11")));

        slide();
        idleUntil(() -> pot.add(new BigDecimal("100")).compareTo(server.store().merchants.get("box-1").balance) == 0);
        assertEquals(0, pot.add(new BigDecimal("100")).compareTo(server.store().merchants.get("box-1").balance));
        assertEquals(0, account.subtract(new BigDecimal("100")).compareTo(server.store().sources.get("acct-1").balance));
        View receipt = screen().requireView().findViewById(R.id.receiptPrinter);
        idleUntil(() -> find(receipt, "100,00") != null);
        View label = find(receipt, receipt.getContext().getString(R.string.receipt_show_details));
        View details = ((ViewGroup) label.getParent()).getChildAt(((ViewGroup) label.getParent()).indexOfChild(label) + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the receipt reads its title, the amount, the date, and the details under their label", MockServerSetup.above(
                find(receipt, receipt.getContext().getString(R.string.receipt_success_send)), find(receipt, "100,00"))
                && MockServerSetup.above(find(receipt, "100,00"), find(receipt, "·")) && MockServerSetup.above(label, details));
        label.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the box the label opens stands under it, with its owner's name above the number", MockServerSetup.above(label,
                find(receipt, "Gave til Bo")) && MockServerSetup.above(find(receipt, "Anna Andersen"), find(receipt, "+45 11 11 11 11")));
    }

    @Test
    public void thePageHandsOverAPayOutToAUserWhichMovesTheMoneyOrNothingAboveThePot() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        BigDecimal bo = server.store().sources.get("acct-2").balance;
        openMainScreen();
        BoxWebViewFragment box = openBoxPage();

        payOut(box, "500");
        assertEquals(0, new BigDecimal("300.00").compareTo(server.store().merchants.get("box-1").balance));
        assertEquals(0, bo.compareTo(server.store().sources.get("acct-2").balance));

        // Back on the box page, a smaller amount.
        NavHostFragment.findNavController(screen()).popBackStack();
        idleUntil(() -> screen() == box && box.getView() != null);
        payOut(box, "120");
        idleUntil(() -> find(screen().getView(), "Gave til Bo") != null && find(screen().getView(), "BOX123") != null
                && new BigDecimal("180.00").compareTo(server.store().merchants.get("box-1").balance) == 0);
        assertEquals(0, new BigDecimal("180.00").compareTo(server.store().merchants.get("box-1").balance));
        assertEquals(0, bo.add(new BigDecimal("120")).compareTo(server.store().sources.get("acct-2").balance));
        assertTrue("the receipt shows the pay-out", find(screen().requireView().findViewById(R.id.receiptPrinter), "120,00") != null);

        // The activity list opens the pay-out's receipt with the action its row carries.
        Payment payOut = server.store().payments.values().stream().filter(p -> p.kind == PaymentKind.BOX_OUT).findFirst().orElseThrow();
        Bundle receipt = new Bundle();
        receipt.putString("transactionId", payOut.id);
        NavHostFragment.findNavController(screen()).navigate(R.id.action_global_boxPayOutMobilePayUserReceiptFragment, receipt);
        idleUntil(() -> screen() instanceof BoxPayOutMobilePayUserReceiptFragment && find(screen().getView(), "120,00") != null);
        assertTrue("the receipt screen shows the pay-out", screen() instanceof BoxPayOutMobilePayUserReceiptFragment
                && find(screen().getView(), "120,00") != null);
    }

    /** The page's pay-out to a bank account (Android.payOutToBankAccount): the slide prints the receipt with the amount, no blank line; its label opens the account under it. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void thePageHandsOverAPayOutToABankAccountWhoseReceiptReadsTheAmount() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        openMainScreen();
        BoxWebViewFragment box = openBoxPage();
        View receipt = slideToReceipt(box, () -> box.getBoxJsInterface().payOutToBankAccount("{\"amount\":120,\"eCurrency\":\"DKK\","
                + "\"receiverAccountNumber\":\"0011111111\",\"receiverRegNumber\":\"1234\",\"senderOccasionId\":\"box-1\",\"senderOccasionName\":\"Gave til Bo\","
                + "\"senderOccasionAlias\":\"BOX123\"}"), "180.00", "120,00");
        View amount = find(receipt, "120,00");
        // The footer's lines and the collapsed details' line (receipt_text) are not this view's own.
        View footer = (View) find(receipt, receipt.getContext().getString(R.string.occasions_receipt_pay_out_transaction_details)).getParent();
        assertTrue("the receipt reads the amount above the date, with no blank line: " + MockServerSetup.blankLines(receipt, footer,
                receipt.findViewById(R.id.receipt_text)), MockServerSetup.above(amount, find(receipt, " · "))
                && MockServerSetup.blankLines(receipt, footer, receipt.findViewById(R.id.receipt_text)).isEmpty());
        View label = find(receipt, receipt.getContext().getString(R.string.receipt_show_details));
        label.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the label opens the account under it, named by its label", MockServerSetup.above(label, receipt.findViewById(R.id.receipt_container))
                && MockServerSetup.above(find(receipt, "12340011111111"), find(receipt, receipt.getContext().getString(R.string.hint_bank_account))));

        // Anna's activity tab, once it lists her payments (Bo's pizza), holds no row, top to end, for the pay-out to her bank account.
        home.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        idleUntil(() -> {
            RecyclerView list = home.findViewById(R.id.rvActivities);
            if (list == null || find(list, "Pizza") != null) {
                return list != null;
            }
            list.scrollBy(0, list.canScrollVertically(1) ? 100 : -100000);
            return false;
        });
        RecyclerView list = home.findViewById(R.id.rvActivities);
        list.scrollToPosition(0);
        for (boolean end = false; !end; list.scrollBy(0, 300)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            end = !list.canScrollVertically(1);
            assertTrue("no row for the pay-out to the bank", find(list, "Gave til Bo") == null && find(list, "0011111111") == null);
        }
    }

    /** The page's pay-outs to a user (Bo) and to a My Shop number: each receipt names the receiver and reads its id. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void thePayOutReceiptsToAUserAndToMyShopNameTheReceiverAndTheId() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        openMainScreen();
        BoxWebViewFragment box = openBoxPage();
        payOut(box, "120");
        idleUntil(() -> find(screen().requireView().findViewById(R.id.receiptPrinter), "120,00") != null);
        View receipt = screen().requireView().findViewById(R.id.receiptPrinter);
        View label = find(receipt, receipt.getContext().getString(R.string.receipt_show_details));
        label.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the label opens the receiver's name and number under it", MockServerSetup.above(label, receipt.findViewById(R.id.receipt_container))
                && MockServerSetup.above(label, find(receipt, "Bo Berg")) && MockServerSetup.above(find(receipt, "Bo Berg"), find(receipt, "+45 22 22 22 22")));
        assertTrue("the receipt reads its id", MockServerSetup.above(label, find(receipt, lastPayOut().id)));

        NavHostFragment.findNavController(screen()).popBackStack();
        idleUntil(() -> screen() == box && box.getView() != null);
        View shopReceipt = slideToReceipt(box, () -> box.getBoxJsInterface().payOutToMPNumber("{\"amount\":50,\"eCurrency\":\"DKK\","
                + "\"receiverMyShopId\":\"m-myshop\",\"receiverMyShopAlias\":\"MP3001\",\"receiverMyShopName\":\"Bos Cykler\",\"senderOccasionId\":\"box-1\","
                + "\"senderOccasionName\":\"Gave til Bo\",\"senderOccasionAlias\":\"BOX123\"}"), "130.00", "50,00");
        assertTrue("the receipt names the shop and its number, and reads its id", find(shopReceipt, "Bos Cykler").isShown()
                && find(shopReceipt, "MP3001").isShown() && MockServerSetup.above(find(shopReceipt, "MP3001"), find(shopReceipt, lastPayOut().id)));

        // Bo's activity tab: the row of the pay-out he received opens its receipt.
        HomeActivity bo = MockServerSetup.logInToHome("+4522222222", "2222").get();
        bo.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        ActivityTabTest.clickInRow(bo, "Gave til Bo", "Gave til Bo");
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(bo) instanceof BoxPayOutMobilePayUserReceiptFragment
                && ActivityTabTest.shows(MockServerSetup.currentScreen(bo).getView(), "120,00"));
        assertTrue("it reads the amount", ActivityTabTest.shows(MockServerSetup.currentScreen(bo).getView(), "120,00"));
    }

    /** Hands the page's pay-out to the app's bridge and slides its confirm: the printed receipt, once the box holds what is left. */
    private View slideToReceipt(BoxWebViewFragment box, Runnable handOver, String left, String amount) throws Exception {
        handOver.run();
        idleUntil(() -> screen() != box && slider() != null && slider().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slide();
        idleUntil(() -> new BigDecimal(left).compareTo(server.store().merchants.get("box-1").balance) == 0
                && find(screen().requireView().findViewById(R.id.receiptPrinter), amount) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen().requireView().findViewById(R.id.receiptPrinter);
    }

    private Payment lastPayOut() {
        return server.store().payments.values().stream().filter(p -> p.kind == PaymentKind.BOX_OUT).reduce((a, b) -> b).orElseThrow();
    }

    /**
     * On "ME Mock" the app holds no token and hands the page an empty "bearertoken": the page knows the user by the
     * number it is handed, and a pay-out from it moves the money.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void onMeMockThePageKnowsTheUserByHerNumberAndPaysOut() throws Exception {
        server = MockServerSetup.start(ServerType.ME_MOCK);
        BigDecimal bo = server.store().sources.get("acct-2").balance;
        openMainScreen();
        BoxWebViewFragment box = openBoxPage();
        WebView page = box.requireView().findViewById(R.id.wv_box);
        assertEquals("", shadowOf(page).getLastAdditionalHttpHeaders().get("bearertoken"));
        assertTrue("the page names the box and what it holds", boxPage(page).contains("Gave til Bo (BOX123)</h2><p>300.00"));

        payOut(box, "120");
        idleUntil(() -> new BigDecimal("180.00").compareTo(server.store().merchants.get("box-1").balance) == 0);
        assertEquals(0, bo.add(new BigDecimal("120")).compareTo(server.store().sources.get("acct-2").balance));
    }

    /** The profile menu's box row; the box page once its web view is set up. */
    private BoxWebViewFragment openBoxPage() throws Exception {
        View[] boxRow = new View[1];
        // The menu lists the box once the user's boxes are loaded.
        idleUntil(() -> screen() instanceof ProfileFragment && (boxRow[0] = ProfileScreens.menuRow(home, R.string.menu_occasions)) != null);
        assertNotNull("the profile menu offers the box", boxRow[0]);
        assertTrue("the box row has a size", boxRow[0].getWidth() > 0 && boxRow[0].getHeight() > 0);
        ProfileScreens.pass(1000); // the app takes one tap a second
        boxRow[0].performClick();
        idleUntil(() -> screen() instanceof BoxWebViewFragment && screen().getView() != null
                && shadowOf((WebView) screen().getView().findViewById(R.id.wv_box)).getLastLoadedUrl() != null);
        assertTrue("the box page stays open", screen() instanceof BoxWebViewFragment);
        return (BoxWebViewFragment) screen();
    }

    /** The page the web view loads, with the headers the app hands it. */
    private static String boxPage(WebView page) throws Exception {
        return get(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastAdditionalHttpHeaders());
    }

    private static String get(String url, java.util.Map<String, String> headers) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        headers.forEach((name, value) -> {
            if (value != null) {
                connection.setRequestProperty(name, value);
            }
        });
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * What the box page's form does (the web view runs no script here): asks box/payout who the phone number is and
     * hands the answer to the app's bridge (Android.payOutToMPUser); then the confirm screen's slide.
     */
    private void payOut(BoxWebViewFragment box, String amount) throws Exception {
        WebView page = box.requireView().findViewById(R.id.wv_box);
        assertTrue(boxPage(page).contains("data-box=\"box-1\""));
        String confirmData = get(shadowOf(page).getLastLoadedUrl() + "payout?box=box-1&phone=%2B4522222222&amount=" + amount, java.util.Map.of());
        box.getBoxJsInterface().payOutToMPUser(confirmData);
        idleUntil(() -> screen() instanceof BoxPayOutMobilePayUserConfirmFragment && slider() != null && slider().isEnabled());
        boolean[] answered = {false};
        BoxPayOutMobilePayUserConfirmFragment shown = (BoxPayOutMobilePayUserConfirmFragment) screen();
        shown.getViewModel().getLoading().observe(shown.getViewLifecycleOwner(), loading -> answered[0] = Boolean.FALSE.equals(loading));
        answered[0] = false;
        // The app takes one slide a second: the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the confirm names the receiver above the number", MockServerSetup.above(find(shown.requireView(), "Bo Berg"), find(shown.requireView(), "+45 22 22 22 22")));
        slide();
        idleUntil(() -> answered[0]);
    }

    /** The PIN login, which brings the user's own toggles (the box among them), and the home screen's profile tab. */
    private void openMainScreen() throws Exception {
        home = ProfileScreens.openProfileTab("+4511111111", "1111");
    }

    private Fragment screen() {
        return MockServerSetup.currentScreen(home);
    }

    private Slider slider() {
        return screen() == null || screen().getView() == null ? null : screen().getView().findViewById(R.id.slider);
    }

    private void slide() {
        SeekBar seekBar = slider().findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider().onStopTrackingTouch(seekBar);
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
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
}
