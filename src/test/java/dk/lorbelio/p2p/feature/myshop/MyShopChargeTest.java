package dk.lorbelio.p2p.feature.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.Navigation;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.send.SendNavigatorKt;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A MyShop charge opened from the main screen (as the send screen does for a MyShop number): the
 * confirm screen validates the charge at the backend replacement, a slide pays the shop, and the receipt
 * shows the shop's name, with the reconcile question under it (not before paying).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class MyShopChargeTest {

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
    public void aSlidePaysTheShopAndShowsItsReceipt() throws Exception {
        MainActivity main = pay();
        Model.Payment payment = payment();
        assertEquals("m-myshop", payment.merchantId);
        assertEquals(0, new BigDecimal("50.00").compareTo(payment.amount));
        assertTrue(shows(main.getWindow().getDecorView(), "Bos Cykler"));
        View confirm = main.findViewById(R.id.b_receipt_reconcile_confirm);
        confirm.performClick();
        MockServerSetup.runUntil("the seen line", () -> main.findViewById(R.id.w_reconciliation_info).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(confirm.isShown());
        assertTrue(onScreen(main.findViewById(R.id.w_reconciliation_info)));
    }

    @Test
    public void notMinePutsTheQuestionAway() throws Exception {
        MainActivity main = pay();
        main.findViewById(R.id.b_receipt_reconcile_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.findViewById(R.id.b_receipt_reconcile_confirm).isShown());
        assertTrue(onScreen(main.findViewById(R.id.receiptPrinter)));
    }

    /** Pays 50.00 at MP3001 by the slider; the receipt and its reconcile question show only then. */
    private MainActivity pay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SendNavigatorKt.navigateToMyShopConfirm(Navigation.findNavController(main, R.id.navHost), new BigDecimal("50.00"), null,
                false, false, new Alias("MP3001", AliasType.MyShop));
        MockServerSetup.runUntil(() -> main.findViewById(R.id.slider) != null && main.findViewById(R.id.slider).isEnabled());
        Slider slider = main.findViewById(R.id.slider);
        assertTrue(slider.isEnabled());
        assertFalse(onScreen(main.findViewById(R.id.b_receipt_reconcile_confirm)));
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> payment() != null && shows(main.getWindow().getDecorView(), "Bos Cykler"));
        MockServerSetup.runUntil("the stretched printer", () -> main.findViewById(R.id.sv_printer).getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(onScreen(main.findViewById(R.id.receiptPrinter)));
        assertTrue(onScreen(main.findViewById(R.id.b_receipt_reconcile_cancel)) && onScreen(main.findViewById(R.id.b_receipt_reconcile_confirm)));
        return main;
    }

    /** Wholly on the screen with a height, as a user sees it (a view outside its scroll view's height is cut away). */
    private static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.height() == view.getHeight();
    }

    private Model.Payment payment() {
        // Read as the backend's handlers write: under the store's lock (the payment may be in the making).
        synchronized (server.store()) {
            return server.store().payments.values().stream().filter(p -> p.kind == Model.PaymentKind.MYSHOP).findFirst().orElse(null);
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
