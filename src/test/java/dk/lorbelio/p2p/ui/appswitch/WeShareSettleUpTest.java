package dk.lorbelio.p2p.ui.appswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragment;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On "DB Syst": the split-bill app asks to settle up a request through the app switch; a wrong PIN is
 * refused with the app's wrong-PIN prompt, after the right one the request to pay opens, a slide pays it to
 * the requester, and the flow closes after the receipt. A request the backend does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WeShareSettleUpTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start(ServerType.NEW_SYST);
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId("app-mock-user-1");
        AppPreferences.getInstance().setAppIsConfirmed(true);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void thePinAndASlidePayTheRequestToSettleUp() throws Exception {
        Intent request = new Intent("dk.lorbelio.mobilepay.WE_SHARE_SETTLE_UP")
                .putExtra("paykey", "req-1")
                .putExtra("paytype", "RQ");
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, request).setup().get();
        MockServerSetup.runUntil(() -> content(activity) instanceof AppSwitchLoginFragment || activity.isFinishing());

        PasscodeView passcode = content(activity).requireView().findViewById(R.id.passcode);
        passcode.setText("1112");
        Intent[] prompt = new Intent[1];
        MockServerSetup.runUntil(() -> (prompt[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_switch_log_in_failure_message),
                prompt[0].getStringExtra("content"));
        assertEquals(1, server.store().user("mock-user-1").failedGatewayPinAttempts);

        passcode.setText("1111");
        MockServerSetup.runUntil(() -> content(activity) instanceof WeShareConfirmFragment || activity.isFinishing());
        Slider slider = content(activity).requireView().findViewById(R.id.slider);
        MockServerSetup.runUntil(slider::isEnabled);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> server.store().requests.get("req-1").status == Model.RequestStatus.PAID);

        Model.MoneyRequest settled = server.store().requests.get("req-1");
        assertEquals(Model.RequestStatus.PAID, settled.status);
        Model.Payment payment = server.store().payments.get(settled.paymentId);
        assertNotNull(payment);
        assertEquals("mock-user-2", payment.receiverId);
        assertEquals(0, settled.amount.compareTo(payment.amount));
    }

    /**
     * A settle-up of a request the backend does not know: after the PIN the app shows the gateway's refusal as its error
     * mapper reads it (the refusal's text and the error's id), not the gateway's raw answer.
     */
    @Test
    public void anUnknownRequestIsRefusedWithTheAppsMessage() throws Exception {
        Intent request = new Intent("dk.lorbelio.mobilepay.WE_SHARE_SETTLE_UP")
                .putExtra("paykey", "req-unknown")
                .putExtra("paytype", "RQ");
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, request).setup().get();
        MockServerSetup.runUntil(() -> content(activity) instanceof AppSwitchLoginFragment || activity.isFinishing());
        ((PasscodeView) content(activity).requireView().findViewById(R.id.passcode)).setText("1111");
        TextView message = activity.findViewById(R.id.notification_message);
        MockServerSetup.runUntil(() -> message.getText().length() > 0);

        assertEquals("Unknown payment (ME-04-11)", message.getText().toString());
    }

    private static Fragment content(AppSwitchActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
