package dk.lorbelio.p2p.feature.money.send.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.action.ConnectionMethod;

import backend.BackendServer;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.ui.CustomUriActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A shop's QR code (mobilepay://pos?id=...&source=qr) opens the main screen, which starts the
 * terminal payment; the terminal (the stand-in backend.pos.Terminal) shows the shop and the sale, the
 * user slides with the card the picker chose, the money goes to the shop in the backend and the
 * screen prints the receipt with the payment's id. A code of a POS unit no terminal serves (flow Unknown) closes the screen
 * without paying, and the home screen that opened it shows the message it hands back. The JVM's trust store (javax.net.ssl.trustStore, set in the pom) holds the stand-in's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAtTerminalTest {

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
    @Config(qualifiers = "w411dp-h891dp")
    public void aQrCodeAtTheTillPaysTheSaleAndShowsTheReceipt() throws Exception {
        server.terminal().ring("POS4711", "m-cafe", "Kasse 1", new BigDecimal("45.00"), "order-77");
        Robolectric.buildActivity(CustomUriActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://pos?id=POS4711&source=qr"))).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toConfirm = shadowOf(main).getNextStartedActivity();
        assertEquals(PosConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        PosConfirmActivity confirm = Robolectric.buildActivity(PosConfirmActivity.class, toConfirm).setup().get();
        MockServerSetup.runUntil(() -> screen(confirm) != null && screen(confirm).getView() != null
                && viewModel(confirm).getPaymentSource() != null
                && ((Slider) confirm.findViewById(R.id.slider)).isEnabled());
        assertEquals("Kaffebaren", ((TextView) confirm.findViewById(R.id.name)).getText().toString());
        assertFalse("the connecting text is gone once the sale is loaded", screen(confirm).requireView().findViewById(R.id.tvLoadingText).isShown());
        assertEquals("no blank line once the sale is loaded (the receipt is not printed yet; the slider and the source button are shared parts;"
                        + " the code fills the reserved amount only for a reservation)",
                "[]", MockServerSetup.blankLines(screen(confirm).requireView(), confirm.findViewById(R.id.receiptPrinter), confirm.findViewById(R.id.slider),
                        confirm.findViewById(R.id.wPaymentSource), confirm.findViewById(R.id.partialReservationAmount)).toString());
        assertTrue("the toolbar stands above the sale", top(confirm.findViewById(R.id.toolbar)) < top(confirm.findViewById(R.id.name)));
        assertTrue("the slider stands under the sale", top(confirm.findViewById(R.id.slider)) >= bottom(confirm.findViewById(R.id.amount))
                && top(confirm.findViewById(R.id.slider)) >= bottom(confirm.findViewById(R.id.posName)));
        assertTrue("the slider is on the screen", bottom(confirm.findViewById(R.id.slider)) <= confirm.getWindow().getDecorView().getHeight());

        Slider slider = confirm.findViewById(R.id.slider);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> shadowOf(confirm).getResultCode() == Activity.RESULT_OK);

        Payment payment = server.store().payments.values().stream()
                .filter(p -> p.kind == PaymentKind.POS && "order-77".equals(p.reference)).findFirst().orElseThrow();
        assertEquals("m-cafe", payment.merchantId);
        assertEquals(0, new BigDecimal("45.00").compareTo(payment.amount));
        assertEquals(payment.id, shadowOf(confirm).getResultIntent().getStringExtra("EXTRA_TRANSACTION_ID"));
        assertTrue(((TextView) confirm.findViewById(R.id.amount)).getText().toString().contains("45"));
        assertTrue("the receipt shows the payment", find(confirm.findViewById(R.id.receiptPrinter), payment.id) != null);
        assertTrue("the receipt shows the till's order id",
                find(confirm.findViewById(R.id.receiptPrinter), confirm.getString(R.string.receipt_success_order_id, "order-77")) != null);
        assertEquals("no blank line on the receipt", "[]", MockServerSetup.blankLines(confirm.findViewById(R.id.receiptPrinter)).toString());

        find(confirm.findViewById(R.id.receiptPrinter), confirm.getString(R.string.receipt_show_details)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.util.List<String> shown = shownTexts(confirm.findViewById(R.id.receiptPrinter));
        assertEquals("the details show once " + shown, 1, java.util.Collections.frequency(shown, confirm.getString(R.string.receipt_success_send_trx_details_body)));
        assertEquals("each detail shows once " + shown, shown.size(), new java.util.HashSet<>(shown).size());
        assertEquals("the card number shows once " + shown, 1, shown.stream().filter(text -> text.contains("•")).count());
        assertEquals("no blank line in the details", "[]", MockServerSetup.blankLines(confirm.findViewById(R.id.receiptPrinter)).toString());
    }

    /** From the home screen at a phone's size: the confirmation closes without paying and home shows why. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCodeNoTerminalServesClosesTheScreenWithoutPaying() throws Exception {
        int payments = server.store().payments.size();
        ActivityController<HomeActivity> homeScreen = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(homeScreen, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://pos?id=POS0000&source=qr")));
        HomeActivity home = homeScreen.get();
        ShadowActivity.IntentForResult toConfirm = ProfileScreens.awaitStartedForResult(home, PosConfirmActivity.class);
        ActivityController<PosConfirmActivity> controller = Robolectric.buildActivity(PosConfirmActivity.class, toConfirm.intent);
        shadowOf(controller.get()).setCallingActivity(home.getComponentName());
        PosConfirmActivity confirm = controller.setup().get();
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return confirm.isFinishing();
        });
        shadowOf(home).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

        assertNull(screen(confirm));
        assertEquals(payments, server.store().payments.size());
        String why = home.getString(R.string.error_generic_error);
        MockServerSetup.runHomeUntil(() -> find(home.getWindow().getDecorView(), why) != null);
        assertTrue("home shows why", find(home.getWindow().getDecorView(), why).isShown());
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

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    /** The texts of the shown text views (with a size) under view. */
    private static java.util.List<String> shownTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static PosConfirmFragment screen(PosConfirmActivity activity) {
        return (PosConfirmFragment) activity.getSupportFragmentManager().findFragmentByTag(PosConfirmFragment.WAKE_LOCK_TAG);
    }

    private static PosConfirmViewModel2 viewModel(PosConfirmActivity activity) {
        return new ViewModelProvider(screen(activity)).get(PosConfirmViewModel2.class);
    }
}
