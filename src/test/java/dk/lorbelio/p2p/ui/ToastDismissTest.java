package dk.lorbelio.p2p.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.features.FeatureFlags;


import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepositoryFactory;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastsRepositoryProvider;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.GetToastsResult;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home screen's toasts come from the toasts service; closing one through the toast view
 * model (built with the repository the DI root builds) reports it to the backend replacement, and
 * the next fetch no longer holds it; tapping one opens the screen its action names (the request to pay, the gift).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ToastDismissTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aClosedToastIsNotShownAgain() throws Exception {
        ToastRepository repository = repository();

        List<ToastData> shown = toasts(repository);
        assertFalse(shown.isEmpty());
        ToastData closed = shown.get(0);

        FeatureFlags features = new FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
                new BuildEnvironmentChecker(new DefaultBuildInfoProvider()));
        new ToastViewModel(features, repository, AppPreferences.getInstance()).onToastClosed(closed);

        MockServerSetup.runUntil(() -> toastsQuietly(repository).stream().noneMatch(t -> t.getId().equals(closed.getId())));
        assertTrue(toasts(repository).stream().noneMatch(t -> t.getId().equals(closed.getId())));
    }

    /** On the home screen the action of a toast (the pending request's "Pay") opens its screen (the request to pay) and is reported. */
    @Test
    public void aToastsActionOpensItsScreen() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        View[] toast = {null};
        MockServerSetup.runHomeUntil(() -> (toast[0] = ProfileScreens.findText(home.getWindow().getDecorView(), "Bo Berg requests money")) != null);
        while (!toast[0].hasOnClickListeners()) {
            toast[0] = (View) toast[0].getParent();
        }
        assertTrue("the toast has a size a user can see and tap", toast[0].getWidth() > 0 && toast[0].getHeight() > 0);
        toast[0].performClick();

        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof RequestPayerConfirmFragment);
        assertTrue(MockServerSetup.currentScreen(home) instanceof RequestPayerConfirmFragment);
        ToastRepository repository = repository();
        MockServerSetup.runHomeUntil(() -> toastsQuietly(repository).stream().noneMatch(t -> "Bo Berg requests money".equals(t.getTitle())));
        assertTrue(toasts(repository).stream().noneMatch(t -> "Bo Berg requests money".equals(t.getTitle())));
    }

    /** Carla's toast for the gift Bo sent her: its "Open" opens the gift (the toast's link is one the app has). */
    @Test
    public void aGiftToastsActionOpensTheGift() throws Exception {
        Model.Gift gift = server.store().gifts.get("gift-1");
        gift.receiverId = "mock-user-3";
        gift.receiverName = "Carla Christensen";
        gift.receiverPhone = "+4533333333";
        HomeActivity home = MockServerSetup.logInToHome("+4533333333", "3333").get();
        View[] toast = {null};
        MockServerSetup.runHomeUntil(() -> (toast[0] = ProfileScreens.findText(home.getWindow().getDecorView(), "You got a gift")) != null && toast[0].isShown());
        while (!toast[0].hasOnClickListeners()) {
            toast[0] = (View) toast[0].getParent();
        }
        assertTrue("the toast has a size a user can see and tap", toast[0].getWidth() > 0 && toast[0].getHeight() > 0);
        toast[0].performClick();

        Intent opened = MockServerSetup.awaitStarted(home, ReceiveGiftActivity.class);
        assertEquals("gift-1", opened.getStringExtra("KEY_GIFT_ID"));
    }

    private static ToastRepository repository() {
        CoroutineDispatcher io = Dispatchers.getIO();
        ToastsRepositoryProvider provider = new ToastsRepositoryProvider();
        return ToastRepositoryFactory.createToastRepository(provider, provider.createToastsService(io),
                AppPreferences.getInstance(), TermsAdapter.adapt(new TermsServiceProvider(), io));
    }

    private static List<ToastData> toastsQuietly(ToastRepository repository) {
        try {
            return toasts(repository);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<ToastData> toasts(ToastRepository repository) throws InterruptedException {
        GetToastsResult result = BuildersKt.<GetToastsResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getToasts(continuation));
        assertTrue(result instanceof GetToastsResult.Success);
        return ((GetToastsResult.Success) result).getToasts();
    }
}
