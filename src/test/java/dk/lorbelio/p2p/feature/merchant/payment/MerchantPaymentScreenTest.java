package dk.lorbelio.p2p.feature.merchant.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;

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
 * The merchant payment on screen, on a phone after the PIN login: a link's merchant payment opens its confirmation screen (as
 * HomeActivity opens it), which loads the payment and takes the favourite card; it says the payment is completed only
 * once a slide has reserved it. A link to a payment the backend does not know reserves nothing and says nothing of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MerchantPaymentScreenTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aSlideReservesTheLinkedPayment() throws Exception {
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        home.get().getFeatures().getToggleProvider().setValue("Is merchant payment flow enabled", true); // the developer's toggle: off, links are dropped
        MerchantPaymentActivity unknown = open(home, "no-such-payment");
        ProfileScreens.pass(2000);
        assertNull("an unknown payment is not completed", completed(unknown, R.string.merchant_payment_completed_title));

        MerchantPaymentActivity activity = open(home, "online-1");
        Slider[] slider = new Slider[1];
        MockServerSetup.runHomeUntil(() -> (slider[0] = slider(activity)) != null && slider[0].isEnabled() && slider[0].getHeight() > 0);
        assertNull("nothing is completed before the slide", completed(activity, R.string.merchant_payment_completed_title));
        SeekBar seekBar = slider[0].findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider[0].onStopTrackingTouch(seekBar);
        MockServerSetup.runHomeUntil(() -> completed(activity, R.string.merchant_payment_completed_subtitle) != null);

        assertEquals("ACCEPTED", server.store().onlinePayments.get("online-1").status);
        assertEquals("card-1", server.store().onlinePayments.get("online-1").paymentSourceId);
        View title = completed(activity, R.string.merchant_payment_completed_title);
        View subtitle = completed(activity, R.string.merchant_payment_completed_subtitle);
        assertNotNull("the title says the payment is completed", title);
        assertTrue("the title sits above the subtitle", title.getId() == R.id.tvPaymentCompletedTitle && title.getBottom() <= subtitle.getTop());
    }

    /** The payment's link delivered to the home screen, and the payment screen it opens. */
    private static MerchantPaymentActivity open(ActivityController<HomeActivity> home, String paymentId) throws InterruptedException {
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://merchant_payments?payment_id=" + paymentId)));
        Intent intent = MockServerSetup.awaitStarted(home.get(), MerchantPaymentActivity.class);
        return Robolectric.buildActivity(MerchantPaymentActivity.class, intent).setup().get();
    }

    /** The shown text of the completed payment, or null. */
    private static View completed(MerchantPaymentActivity activity, int text) {
        return ProfileScreens.findText(activity.getWindow().getDecorView(), activity.getString(text));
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
