package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import app.action.FundingSource;
import app.action.GiftState;
import app.action.PayTarget;
import app.action.PaymentFailureReason;
import app.analytics.boxpayment.BoxPaymentTrackingKt;
import app.core.base.MixpanelTracker;
import app.mvi.TrackingManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import java.math.BigDecimal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * What the box and gift payment flows send to Mixpanel: the tracker's debug toast shows each
 * tracked event with its properties, in the order they are sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayoutTrackingTest {

    private TrackingManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Push is not part of this test: with the app's push service (a MixpanelFCMMessagingService)
        // declared, Mixpanel would start its FCM client, whose FirebaseInstanceId is not on the
        // class path.
        shadowOf(context.getPackageManager()).removeService(
                new ComponentName(context, "dk.lorbelio.p2p.push.PushMessagingService"));
        MixpanelTracker mixpanel = new MixpanelTracker(MixpanelAPI.getInstance(context, "test-token", false), context, true);
        manager = new TrackingManager();
        manager.addListeners(new PaymentFlowTracker(mixpanel), new GiftEventTracker(mixpanel));
    }

    @Test
    public void boxPayoutExitReportsPayOutMethodAndExitReason() {
        BoxPaymentTrackingKt.trackBoxPayOutWithExit(manager, FundingSource.MobilePayUser, "box-42",
                new BigDecimal("25.50"), "Summer trip", PaymentFailureReason.UserReject);

        assertEquals("Exit Confirm Payment{Payment Type=Box Pay Out, Pay Out Method=Walletto User, "
                + "Product Type=Box, Box Alias=box-42, Payment Amount=25.5, Box Name=Summer trip, "
                + "Exit Reason=User Reject}", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftPayoutReportsPayoutMethodUnderItsOwnName() {
        manager.track(new GiftState.PayoutState.PayoutGift(PayTarget.PayToMyShop));

        assertEquals("Payout Gift{Payout Method=Pay To MyShop}", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boxPayInWithAnUnknownSourceNameReportsUnknown() {
        BoxPaymentTrackingKt.trackBoxPayIn(manager, "box-42", new BigDecimal("10"), "Cash", "Summer trip", true);

        assertEquals("Confirm Payment{Payment Type=Box Pay In, Product Type=Box, Box Alias=box-42, "
                + "Payment Amount=10.0, Payment Source Type=Unknown, Box Name=Summer trip, With Comment?=true}",
                ShadowToast.getTextOfLatestToast());
    }
}
