package dk.lorbelio.p2p.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.features.FeatureFlags;


import backend.BackendServer;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepositoryFactory;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastsRepositoryProvider;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.GetToastsResult;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.terms.TermsAdapter;
import dk.lorbelio.p2p.service.terms.TermsServiceProvider;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J53: the home screen's toasts come from the toasts service; closing one through the toast view
 * model (built with the repository the DI root builds) reports it to the backend replacement, and
 * the next fetch no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastDismissTest {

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
    public void aClosedToastIsNotShownAgain() throws Exception {
        CoroutineDispatcher io = Dispatchers.getIO();
        ToastsRepositoryProvider provider = new ToastsRepositoryProvider();
        ToastRepository repository = ToastRepositoryFactory.createToastRepository(provider, provider.createToastsService(io),
                AppPreferences.getInstance(), TermsAdapter.adapt(new TermsServiceProvider(), io));

        List<ToastData> shown = toasts(repository);
        assertFalse(shown.isEmpty());
        ToastData closed = shown.get(0);

        FeatureFlags features = new FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
                new BuildEnvironmentChecker(new DefaultBuildInfoProvider()));
        new ToastViewModel(features, repository, AppPreferences.getInstance()).onToastClosed(closed);

        for (int i = 0; i < 500 && toasts(repository).stream().anyMatch(t -> t.getId().equals(closed.getId())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(toasts(repository).stream().noneMatch(t -> t.getId().equals(closed.getId())));
    }

    private static List<ToastData> toasts(ToastRepository repository) throws InterruptedException {
        GetToastsResult result = BuildersKt.<GetToastsResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getToasts2(continuation));
        assertTrue(result instanceof GetToastsResult.Success);
        return ((GetToastsResult.Success) result).getToasts();
    }
}
