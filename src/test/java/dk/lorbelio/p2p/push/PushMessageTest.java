package dk.lorbelio.p2p.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import dk.lorbelio.p2p.feature.home.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J50: a push message as Firebase hands it to the app's messaging service is scheduled as a job, whose
 * service shows the notification; tapping it opens the home screen on the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("messageId", "msg-1")
                .addData("title", "Money received")
                .addData("body", "Bo sent you 25.00 kr.")
                .addData("url", "mobilepay://activities")
                .build());

        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(PushMessageJobService.class.getName(), job.getService().getClassName());
        PushMessageJobService jobService = Robolectric.buildService(PushMessageJobService.class).create().get();
        jobService.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));

        List<Notification> notifications = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Money received", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bo sent you 25.00 kr.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mobilepay://activities", opened.getDataString());
    }
}
