package dk.lorbelio.p2p.feature.activity.activityList.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesResponse;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse;
import dk.lorbelio.p2p.feature.activity.activityList.model.CompletedActivitiesResponse;
import dk.lorbelio.p2p.helper.model.FileDataModel;
import dk.lorbelio.p2p.service.model.ServiceResult;

import filehelper.FileDataModelHelper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity list's service, as its provider builds it, loads the signed-in user's list,
 * searches it and exports it from the backend replacement's activity API.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListServiceTest {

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
    public void listSearchAndExportOfTheUsersActivities() throws Exception {
        ActivityListService service = new ActivityListServiceProvider().getService(Dispatchers.getIO(), new FileDataModelHelper());

        ActivitiesResponse all = (ActivitiesResponse) success(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.getAllActivities(continuation)));
        assertTrue(all.getHistoryActivities().stream().anyMatch(a -> "Koncert".equals(a.getBody())));

        CompletedActivitiesResponse found = (CompletedActivitiesResponse) success(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.searchActivities("Koncert", null, continuation)));
        List<ActivityResponse> activities = found.getActivities();
        assertEquals(1, activities.size());
        assertEquals("Carla Christensen", activities.get(0).getTitle());
        assertTrue(activities.get(0).getPaymentInfo().getAmount().signum() < 0);

        FileDataModel export = (FileDataModel) success(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.requestActivitiesExport(continuation)));
        assertTrue(export.getFileName().endsWith(".csv"));
        assertTrue(new String(export.getData(), StandardCharsets.UTF_8).contains("Koncert"));
    }

    private static Object success(Object result) {
        assertTrue(String.valueOf(result), result instanceof ServiceResult.Success);
        return ((ServiceResult.Success<?>) result).getData();
    }
}
