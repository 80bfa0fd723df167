package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.features.FeatureFlags;
import app.money.P2pConfirmFactory;
import app.money.P2pConfirmModule;
import app.money.P2pSimpleConfirmFactory;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pContactResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pValidation;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.alias.AliasServiceImpl;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.widget.ReceiptImageUploadView;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One payment between two seed users through the app's P2P classes (P2pRepositoryImpl and
 * P2pServiceImpl, built as the DI root builds them) against the backend replacement: the sender
 * logs in as the app does on the "ME Mock" server, the receiver is validated, the payment is sent,
 * the money moves and the sender's receipt shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pSendTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        // The app's "ME Mock" server strings (intrepid_url_mock, intrepid_issuer) name this port;
        // the app has no other setting for the base URL.
        server = MockServerSetup.start();

        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void paymentToAnotherUserMovesTheMoneyAndTheSenderReceiptShowsIt() throws Exception {
        BigDecimal senderBefore = server.store().sources.get("acct-1").balance;
        BigDecimal receiverBefore = server.store().sources.get("acct-2").balance;
        BigDecimal amount = new BigDecimal("75.50");

        CoroutineDispatcher io = Dispatchers.getIO();
        RegionConfig region = RegionConfig.getInstance();
        FeatureFlags features = new FeatureFlags(BaseApplication.getInstance(), region,
                new BuildEnvironmentChecker(new DefaultBuildInfoProvider()));
        P2pConfirmModule module = new P2pConfirmModule(null);
        P2pReceiptRepository service = P2pSimpleConfirmFactory.createSimpleConfirm(module, io);
        P2pPaymentRepository repository = P2pConfirmFactory.createConfirm(module, io, service,
                PosPaymentService.getInstance(), new AliasServiceImpl(region.getSgCountryCode(), io), features, region);

        ServiceResult<P2pContactResponse, ? extends ServiceFailure> prepared =
                BuildersKt.<ServiceResult<P2pContactResponse, ? extends ServiceFailure>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.validateContact(
                        new P2pValidation("mock-user-2", amount, region.getSgCurrencyCode()), continuation));
        P2pContactResponse receiver = (P2pContactResponse) ((ServiceResult.Success<?>) (Object) prepared).getData();
        assertEquals("Bo Berg", receiver.getName());

        P2pPayment payment = new P2pPayment(receiver.getReceiverId(), "card-1", amount, region.getSgCurrencyCode(),
                UUID.randomUUID().toString(), region.getSgCountryCode(), "Frokost", null, null);
        PaymentResult sent = BuildersKt.<PaymentResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.submitPayment(payment, continuation));
        assertTrue(sent instanceof PaymentResult.Success);
        String paymentId = ((PaymentResult.Success) sent).getPaymentId();

        assertEquals(0, receiverBefore.add(amount).compareTo(server.store().sources.get("acct-2").balance));
        assertEquals(0, senderBefore.subtract(amount).compareTo(server.store().sources.get("acct-1").balance));

        SenderResult receipt = BuildersKt.<SenderResult>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.fetchPaymentDetails(paymentId, continuation));
        assertTrue(receipt instanceof SenderResult.Success);
        assertEquals(P2pReceiptType.Sender, ((SenderResult.Success) receipt).getReceipt().getReceiptType());
        assertEquals("Bo Berg", ((SenderResult.Success) receipt).getReceipt().getName());
        assertEquals(0, amount.compareTo(((SenderResult.Success) receipt).getReceipt().getAmount()));
        assertEquals("Frokost", ((SenderResult.Success) receipt).getReceipt().getMessage());
    }

    /** A picture the sender adds to the payment is uploaded and reported with the id the backend gave it. */
    @Test
    public void anUploadedReceiptPictureIsReportedWithItsId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new Fragment(R.layout.fragment_confirm);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ReceiptImageUploadView upload = screen.requireView().findViewById(R.id.fragment_confirm_picture_upload);
        String[] reported = {null};
        upload.setListener(new ReceiptImageUploadView.ImagePickerListener() {
            public void onImagePicked(Bitmap bitmap, Uri source) { }
            public void onImageUploaded(Bitmap bitmap, String imageId) { reported[0] = imageId; }
            public void onError(String message, Throwable e) { reported[0] = "error"; }
            public void onImageRemoved() { }
        });
        upload.uploadImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), screen, new ArrayList<>());
        MockServerSetup.runUntil(() -> reported[0] != null);
        assertTrue(reported[0], reported[0].startsWith("img-"));
    }
}
