package dk.lorbelio.p2p.feature.activity.general.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.features.FeatureFlags;
import app.features.FeatureModule;

import backend.BackendServer;

import com.galbeto.design.component.userreactions.ReactionEmoji;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsModule;
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsRepository;
import dk.lorbelio.p2p.feature.userreactions.repository.model.GetUserReactionResult;
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionTargetType;
import dk.lorbelio.p2p.feature.userreactions.repository.model.ReactionType;
import dk.lorbelio.p2p.feature.userreactions.repository.model.SendUserReactionResult;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.toggle.IntrepidToggleService;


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
 * The sender of a payment (the seeded "Koncert" payment to Carla) reacts to its receipt with a
 * heart, as the receipt's view model does: the reaction is sent through the user-reactions repository
 * the module builds, with the toggles the app fetches after
 * sign-in; the backend replacement then holds her reaction for the payment and answers it as the heart.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pReceiptReactionTest {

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
    public void senderReactsToHerReceiptAndTheReactionIsStoredForThePayment() throws Exception {
        String paymentId = server.store().payments.values().stream()
                .filter(p -> "mock-user-1".equals(p.senderId) && "mock-user-3".equals(p.receiverId))
                .findFirst().get().id;

        FeatureFlags features = new FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
                new BuildEnvironmentChecker(new DefaultBuildInfoProvider()));
        FeatureModule featureModule = new FeatureModule();
        new IntrepidToggleService(featureModule.createFeatureManager(featureModule.getBackendToggle(features),
                featureModule.getIntrepidFeatures(features))).getToggles().blockingFirst();
        assertTrue(features.isUserReactionsEnabled());

        CoroutineDispatcher io = Dispatchers.getIO();
        UserReactionsModule reactionsModule = new UserReactionsModule(null);
        UserReactionsRepository reactions = reactionsModule.createRepository(reactionsModule.createService(io), features);

        SendUserReactionResult sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> reactions.sendUserReaction(paymentId, ReactionTargetType.PrivatePaymentsSend,
                        ReactionType.Heart, continuation));
        assertTrue(String.valueOf(sent), sent instanceof SendUserReactionResult.Success);

        GetUserReactionResult stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> reactions.getUserReaction(paymentId, continuation));
        assertTrue(String.valueOf(stored), stored instanceof GetUserReactionResult.Success);
        GetUserReactionResult.Success success = (GetUserReactionResult.Success) stored;
        assertEquals(1, success.getReactions().size());
        // The content the receipt shows: the heart itself, as the app's picker shows it.
        assertEquals(ReactionEmoji.Heart.getEmoji(), success.getReactions().get(0).getReactionContent());
        assertEquals("mock-user-1", success.getReactions().get(0).getCreatorId());
    }
}
