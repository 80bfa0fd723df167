package dk.lorbelio.p2p.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import com.google.firebase.messaging.RemoteMessage;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;
import dk.lorbelio.p2p.feature.wallet.WalletFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A push message as Firebase hands it to the app's messaging service is scheduled as a job, whose
 * service shows the notification; tapping it opens the home screen on the message's link, which opens
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensItsScreen() throws Exception {
        Notification notification = push(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("messageId", "msg-1")
                .addData("title", "Card expires")
                .addData("body", "Your card expires this month")
                .addData("url", "mobilepay://settings/wallet")
                .build());

        assertEquals("Card expires", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your card expires this month", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mobilepay://settings/wallet", opened.getDataString());

        server = MockServerSetup.start();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.deliver(home, opened);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home.get()) instanceof WalletFragment);
        assertTrue(MockServerSetup.currentScreen(home.get()) instanceof WalletFragment);
    }

    /** The second payload format (message m, id mi, sender N, action request token) shows too; its tap opens the invoice. */
    @Test
    public void aPushInTheSecondFormatOpensItsActionRequest() throws Exception {
        Notification notification = push(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("m", "You have a new invoice")
                .addData("mi", "4711")
                .addData("N", "+4522222222")
                .addData("URL", "mobilepay://activities")
                .addData("action", "action_request")
                .addData("token_id", "inv-1")
                .build());

        assertEquals("You have a new invoice", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());

        server = MockServerSetup.start();
        ActivityController<HomeActivity> home = MockServerSetup.logInToHome("+4511111111", "1111");
        MockServerSetup.awaitStarted(home.get(), InvoiceActivity.class); // the pending request, taken at the start
        MockServerSetup.deliver(home, opened);
        assertEquals("inv-1", MockServerSetup.awaitStarted(home.get(), InvoiceActivity.class).getStringExtra("INVOICE_ID"));
    }

    /** Runs the messaging service and the job it schedules; the one notification shown. */
    private static Notification push(RemoteMessage message) {
        Context context = RuntimeEnvironment.getApplication();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(message);

        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(PushMessageJobService.class.getName(), job.getService().getClassName());
        PushMessageJobService jobService = Robolectric.buildService(PushMessageJobService.class).create().get();
        jobService.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));

        List<Notification> notifications = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        return notifications.get(0);
    }
}
