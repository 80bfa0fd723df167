package dk.lorbelio.p2p.ui.appswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFragment;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchConfirmFragment;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A merchant app asks for a payment through the public app-switch intent; the user enters the
 * PIN, slides to pay, the money goes to the merchant and the merchant app gets its order id and the
 * transaction id back; after the checkmark the app closes to the merchant app. Back in the app, the payment's
 * receipt names the order id.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSwitchPaymentTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePinAndASlidePayTheMerchantAndAnswerTheMerchantApp() throws Exception {
        Intent request = new Intent("dk.lorbelio.mobilepay.PAYMENT")
                .putExtra("orderid", "order-1")
                .putExtra("merchantid", "MP1001")
                .putExtra("productprice", "25.00")
                .putExtra("hmac", "hmac")
                .putExtra("productname", "Kaffe")
                .putExtra("receiptmessage", "Kaffe og kage")
                .putExtra("sdkversioncode", 17);
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, request).setup().get();
        MockServerSetup.runUntil(() -> login(activity) != null || activity.isFinishing());
        View pin = login(activity).requireView();
        MockServerSetup.runUntil(() -> pin.findViewById(R.id.fragment_login_custom_keyboard).getHeight() > 0);
        assertTrue("one header, above the PIN field", MockServerSetup.above(pin.findViewById(R.id.fragment_login_header), pin.findViewById(R.id.passcode))
                && !pin.findViewById(R.id.fragment_login_header_no_token).isShown());
        assertFalse("no phone or code field for an enrolled user", pin.findViewById(R.id.fragment_login_phone_text_edit).isShown() || pin.findViewById(R.id.fragment_login_phonecode_text).isShown());
        assertTrue("the PIN field has a size", pin.findViewById(R.id.passcode).isShown() && pin.findViewById(R.id.passcode).getWidth() > 0);

        ((PasscodeView) login(activity).requireView().findViewById(R.id.passcode)).setText("1111");
        MockServerSetup.runUntil(() -> confirmScreen(activity) != null || activity.isFinishing());
        Slider slider = confirmScreen(activity).requireView().findViewById(R.id.s_slider);
        MockServerSetup.runUntil(slider::isEnabled);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        Model.Payment payment = server.store().payments.values().stream()
                .filter(p -> p.kind == Model.PaymentKind.APPSWITCH).findFirst().orElse(null);
        assertNotNull(payment);
        assertEquals(0, new BigDecimal("25.00").compareTo(payment.amount));
        assertEquals("order-1", payment.reference);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("order-1", shadowOf(activity).getResultIntent().getStringExtra("orderid"));
        assertEquals(payment.id, shadowOf(activity).getResultIntent().getStringExtra("transactionid"));
        // The checkmark plays (at most 3 s of the app's clock) before the app closes.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(activity.isFinishing());

        // Back in the app, the payment's row in the activity tab opens its receipt, which names the merchant's order id.
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        View tab = home.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment);
        MockServerSetup.runHomeUntil(() -> tab.getWidth() > 0 && tab.getHeight() > 0);
        assertTrue("the activity tab has a size", tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();
        ActivityTabTest.clickInRow(home, "Kaffe og kage", "Kaffe og kage");
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof AppSwitchReceiptFragment
                && ActivityTabTest.shows(MockServerSetup.currentScreen(home).getView(), "order-1"));
        assertTrue("the receipt shows the order id", ActivityTabTest.shows(MockServerSetup.currentScreen(home).getView(), "order-1"));
        assertTrue("its details' tap target reads Transaction details, not Show details", ActivityTabTest.shows(MockServerSetup.currentScreen(home).getView(), home.getString(R.string.receipt_transaction_details))
                && !ActivityTabTest.shows(MockServerSetup.currentScreen(home).getView(), home.getString(R.string.receipt_show_details)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no blank line on the receipt", "[]", MockServerSetup.blankLines(MockServerSetup.currentScreen(home).getView()).toString());
        // The receipt comes on screen (this screen asks for no print), with the amount paid.
        View receipt = MockServerSetup.currentScreen(home).requireView().findViewById(R.id.r_receipt);
        int[] at = new int[2];
        receipt.getLocationOnScreen(at);
        assertTrue("the receipt is on screen", receipt.isShown() && receipt.getHeight() > 0 && at[1] >= 0 && at[1] < home.getWindow().getDecorView().getHeight());
        assertTrue("it shows the amount", ActivityTabTest.shows(receipt, "25,00"));
        // A second tap on Transaction details shows the details again, as on the other receipts.
        View label = ProfileScreens.findText(receipt, home.getString(R.string.receipt_transaction_details));
        for (int tap = 0; tap < 2; tap++) {
            label.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertTrue("a second tap on Transaction details shows the details again", ActivityTabTest.shows(receipt, "1111"));
        assertTrue("Transaction details stands above the lines it shows", MockServerSetup.above(label, ProfileScreens.findText(receipt, "1111")));
    }

    private static Fragment login(AppSwitchActivity activity) {
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag(AppSwitchLoginFragment.TAG);
        return login != null && login.getView() != null ? login : null;
    }

    private static Fragment confirmScreen(AppSwitchActivity activity) {
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag(AppSwitchConfirmFragment.Companion.getTAG());
        return confirm != null && confirm.getView() != null ? confirm : null;
    }
}
