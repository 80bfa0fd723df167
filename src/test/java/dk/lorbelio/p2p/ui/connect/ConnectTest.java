package dk.lorbelio.p2p.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.accessibility.AccessibilityManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * J48: after the PIN login (whose answer switches Connect on for the user), a third party's pending
 * sign-in (an action request from a push) opens the Connect screen with its security code, and the
 * user's slide confirms it. The slide is made as an accessibility service makes it (progress set).
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aPendingSignInOpensConnectAndTheSlideConfirmsIt() throws Exception {
        server = MockServerSetup.start();
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavHostFragment loginHost = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        PasscodeView passcode = loginHost.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.passcode);
        passcode.setText("1111");
        MockServerSetup.runUntil(() -> shadowOf(login).getNextStartedActivity() != null);

        BaseApplication application = BaseApplication.getInstance();
        application.submitActionRequest("conn-webshop", true, null);
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(ConnectActivity.class.getName(), next[0].getComponent().getClassName());

        shadowOf(application.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ShadowChoreographer.setPaused(true); // the slider's title shimmers endlessly: frames only when time passes
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, next[0]).setup().get();
        TextView code = connect.findViewById(R.id.tv_validation_code);
        MockServerSetup.runUntil(() -> code.getText().length() == 4);
        assertEquals(4, code.getText().length());
        SeekBar slider = connect.findViewById(R.id.slider_bar);
        slider.setProgress(slider.getMax());
        MockServerSetup.runUntil(connect::isFinishing);

        assertEquals(true, connect.isFinishing());
    }
}
