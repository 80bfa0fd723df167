package dk.lorbelio.p2p.feature.login.reauthorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import backend.BackendServer;
import backend.state.Model.PaymentSource;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.settings.account.AccountActivity;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * On "DB Syst": changing the receiving account from the wallet is a high-risk call, which the backend first
 * refuses (HighRiskAction), so the account screen asks for the PIN again (ReauthorizationActivity). A wrong PIN
 * is refused with the app's error and changes nothing; the right one carries the change out.
 */
@RunWith(RobolectricTestRunner.class)
public class ReauthorizationTest {

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theUsersPinConfirmsTheChangeOfTheReceivingAccountAndAWrongOneIsRefused() throws Exception {
        String before = receivingAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tabs = (View) main.findViewById(R.id.keyboard).getParent();
        assertFalse("one keypad", tabs.findViewById(R.id.customKeyboard).isShown());
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.action_global_walletFragment);
        MockServerSetup.runUntil(() -> main.findViewById(R.id.wReceiverAccount) != null);
        main.findViewById(R.id.wReceiverAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = account.findViewById(R.id.bankAccountEditText).findViewById(R.id.etNumber);
        // The screen fills the field with the current account once it is loaded; the user types over it.
        MockServerSetup.runUntil(() -> number.length() > 0);
        number.setText("56780012345678");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        MockServerSetup.runUntil(() -> (asked[0] = shadowOf(account).getNextStartedActivityForResult()) != null);
        assertEquals(ReauthorizationActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        ReauthorizationActivity reauthorization = Robolectric.buildActivity(ReauthorizationActivity.class, asked[0].intent).setup().get();
        PasscodeView pin = reauthorization.findViewById(R.id.pvPin);
        assertFalse("no empty message line", reauthorization.findViewById(R.id.tvPinMessage).isShown());
        pin.setText("1112");
        String wrongPin = RuntimeEnvironment.getApplication().getString(R.string.re_authenticate_error_incorrect_pin);
        MockServerSetup.runUntil(() -> findText(reauthorization.getWindow().getDecorView(), wrongPin) != null);
        assertFalse(reauthorization.isFinishing());
        assertEquals(before, receivingAccount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pin.setText("1111");
        MockServerSetup.runUntil(reauthorization::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reauthorization).getResultCode());
        shadowOf(account).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(reauthorization).getResultIntent());
        MockServerSetup.runUntil(account::isFinishing);
        assertEquals("56780012345678", receivingAccount());
    }

    private String receivingAccount() {
        PaymentSource receiving = server.store().receivingAccount("mock-user-1");
        return receiving.regNo + receiving.accountNumber;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
