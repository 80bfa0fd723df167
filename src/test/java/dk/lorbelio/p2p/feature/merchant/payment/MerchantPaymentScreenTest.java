package dk.lorbelio.p2p.feature.merchant.payment;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J25 on screen: the merchant payment activity as MainActivity.startMerchantPayment opens it for a link's
 * payment; its confirmation screen loads the payment, takes the favourite card, and a slide reserves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPaymentScreenTest {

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
    public void aSlideReservesTheLinkedPayment() throws Exception {
        MerchantPaymentActivity activity = Robolectric.buildActivity(MerchantPaymentActivity.class,
                MerchantPaymentActivity.Companion.createIntent(BaseApplication.getInstance(), "online-1")).setup().get();
        Slider[] slider = new Slider[1];
        MockServerSetup.runUntil(() -> (slider[0] = slider(activity)) != null && slider[0].isEnabled());
        SeekBar seekBar = slider[0].findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider[0].onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> "ACCEPTED".equals(server.store().onlinePayments.get("online-1").status));

        assertEquals("ACCEPTED", server.store().onlinePayments.get("online-1").status);
        assertEquals("card-1", server.store().onlinePayments.get("online-1").paymentSourceId);
    }

    private static Slider slider(MerchantPaymentActivity activity) {
        android.view.View root = activity.findViewById(R.id.navHostFragment);
        return root == null ? null : findSlider(root);
    }

    private static Slider findSlider(android.view.View view) {
        if (view instanceof Slider) {
            return (Slider) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            Slider found = findSlider(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
