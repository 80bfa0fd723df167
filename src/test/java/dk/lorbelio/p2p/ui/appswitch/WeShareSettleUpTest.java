package dk.lorbelio.p2p.ui.appswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragment;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J18: the split-bill app asks to settle up a request through the app switch; after the PIN the request
 * to pay opens, a slide pays it to the requester, and the flow closes after the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class WeShareSettleUpTest {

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
        server.stop();
    }

    @Test
    public void thePinAndASlidePayTheRequestToSettleUp() throws Exception {
        Intent request = new Intent("dk.lorbelio.mobilepay.WE_SHARE_SETTLE_UP")
                .putExtra("paykey", "req-1")
                .putExtra("paytype", "RQ");
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, request).setup().get();
        MockServerSetup.runUntil(() -> content(activity) instanceof AppSwitchLoginFragment || activity.isFinishing());

        ((PasscodeView) content(activity).requireView().findViewById(R.id.passcode)).setText("1111");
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

    private static Fragment content(AppSwitchActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }
}
