package dk.lorbelio.p2p.feature.identification.fullidflow;

import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.button;
import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model.User;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.base.ShadowYuvImage;
import dk.lorbelio.p2p.databinding.PassportPictureBinding;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.identification.IdentityStandIns;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.HealthCardPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureFragment;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Full identification, from the limits and from the login: the user's signature at the national eID page
 * opens the process; the passport and the health card through the camera, the address approval, or a photo of the
 * proof of an address abroad; the backend replacement holds the documents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowYuvImage.class)
public class FullIdFlowTest {

    /** A passport's machine-readable line: number, nationality, birth, sex, expiry 31.12.2030, personal number. */
    private static String passport(String personalNumber) {
        return "P123456780DNK8002024M3012315" + personalNumber + "<<<<06";
    }

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /**
     * Bo, signed in with the eID, raises his limits from the settings' limits: the intro, his signature, his passport,
     * his name and address (the city left empty first: the button stays off), the confirmation, his health card, the
     * success screen; the limits reload with nothing left to raise. The backend holds the health card's address and
     * the full level.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aUserSignedInWithTheEidIdentifiesFullyFromTheLimits() throws Exception {
        LimitsActivity limits = IdentityStandIns.openLimitsFromSettings(MockServerSetup.logInToHome("+4522222222", "2222").get());
        FullIdFlowActivity flow = startFullIdentification(limits);
        button(flow.findViewById(R.id.fragmentContainer)).performClick();
        IdentityStandIns.answerEid(flow, true);
        FullIdActivity fullId = IdentityStandIns.next(flow, FullIdActivity.class);
        IdentityStandIns.recognizesText(fullId);

        button(shownOnceReady(fullId, PassportInfoFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.scanDocument(fullId, passport("0202802222"));
        View name = shownOnceReady(fullId, AddressApprovalNameFragment.class::isInstance).requireView();
        assertTrue("the toolbar, the header, and the name's label above its field", fullId.findViewById(R.id.toolbar).getHeight() > 0
                && ProfileScreens.findText(name, fullId.getString(R.string.address_approval_name_header)) != null
                && ProfileScreens.findText(name, fullId.getString(R.string.hint_name)).getBottom() <= name.findViewById(R.id.nameEditText).getTop());
        ((EditText) name.findViewById(R.id.nameEditText)).setText("Bo Berg");
        name.findViewById(R.id.submitButton).performClick();
        View address = shownOnceReady(fullId, AddressApprovalAddressFragment.class::isInstance).requireView();
        EditText focused = IdentityStandIns.focusedField(address);
        assertEquals(fullId.getString(R.string.hint_address), focused.getHint().toString());
        focused.setText("Nørrebrogade 1");
        IdentityStandIns.field(address, R.string.hint_postcode).setText("2200");
        IdentityStandIns.idle(100);
        assertFalse(address.findViewById(R.id.submitButton).isEnabled());
        IdentityStandIns.field(address, R.string.hint_city).setText("København N");
        IdentityStandIns.idle(100);
        address.findViewById(R.id.submitButton).performClick();
        View confirmation = shownOnceReady(fullId, AddressApprovalConfirmationFragment.class::isInstance).requireView();
        TextView city = ProfileScreens.findText(confirmation, "København N");
        assertTrue("the header, and the city under its label above Confirm",
                ProfileScreens.findText(confirmation, fullId.getString(R.string.address_approval_confirmation_header)) != null
                && ProfileScreens.findText(confirmation, fullId.getString(R.string.hint_city)).getTop() < city.getTop()
                && city.getTop() < button(confirmation).getTop());
        button(confirmation).performClick();
        button(shownOnceReady(fullId, HealthCardInfoFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.scanDocument(fullId, "0202802222");

        button(shownOnceReady(fullId, HealthCardSuccessFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.returnResult(flow, fullId);
        IdentityStandIns.returnResult(limits, flow);
        User bo = server.store().user("mock-user-2");
        assertEquals(3, bo.idLevel);
        assertEquals("Nørrebrogade 1", bo.addressLine1);
        assertEquals("2200", bo.zipCode);
        assertEquals("København N", bo.city);
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsInfoFragment && shown(limits).getView() != null
                && button(shown(limits).requireView()).getVisibility() == View.GONE);
        assertEquals(View.GONE, button(shown(limits).requireView()).getVisibility());
    }

    /**
     * Bo's phone has no text recognition: he opens the passport photo screen, whose "Try again" scans his passport; then
     * the health card can't be scanned, and "Try again" opens the picker, whose photo of the health card the backend
     * holds for approval. Both passport screens read without a blank line; the photo screen's heading and body come first.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void withoutTextRecognitionAPhotoOfTheHealthCardIsHandedIn() throws Exception {
        LimitsActivity limits = IdentityStandIns.openLimitsFromSettings(MockServerSetup.logInToHome("+4522222222", "2222").get());
        FullIdFlowActivity flow = startFullIdentification(limits);
        button(flow.findViewById(R.id.fragmentContainer)).performClick();
        IdentityStandIns.answerEid(flow, true);
        FullIdActivity fullId = IdentityStandIns.next(flow, FullIdActivity.class);
        View info = shownOnceReady(fullId, PassportInfoFragment.class::isInstance).requireView();
        assertEquals("no blank line on the passport screen", "[]", MockServerSetup.blankLines(info).toString());
        assertTrue(info.findViewById(R.id.tvInfo2).getHeight() > 0);
        info.findViewById(R.id.tvInfo2).performClick();
        View photo = shownOnceReady(fullId, PassportPictureFragment.class::isInstance).requireView();
        assertEquals("no blank line on the photo screen", "[]", MockServerSetup.blankLines(photo).toString());
        PassportPictureBinding picture = DataBindingUtil.getBinding(photo);
        View body = photo.findViewById(R.id.tvInfo1);
        assertTrue("the heading and its body above the info box and the picker line", MockServerSetup.above(photo.findViewById(R.id.tvHeader), body)
                && MockServerSetup.above(body, picture.contentLayout) && MockServerSetup.above(body, picture.counterLabel));
        assertTrue(button(photo).getHeight() > 0);
        button(photo).performClick();
        IdentityStandIns.scanDocument(fullId, passport("0202802222"));

        View tryAgain = shownOnceReady(fullId, HealthCardScanningUnavailableFragment.class::isInstance).requireView().findViewById(R.id.retryButton);
        assertTrue(tryAgain.getWidth() > 0 && tryAgain.getHeight() > 0);
        tryAgain.performClick();
        IdentityStandIns.pickPhoto(fullId);
        shownOnceReady(fullId, HealthCardPendingApprovalSuccessFragment.class::isInstance);
        assertTrue(server.store().documents.get("mock-user-2").contains("pending:address"));
    }

    /**
     * Carla, signed in with the eID and living abroad, is asked at login to identify fully: her signature, her
     * passport, a photo of the proof of her address abroad from the picker; the pending-approval screen, then the
     * login again. The backend holds the documents, pending approval, and asks no more at login.
     */
    @Test
    public void aUserLivingAbroadIdentifiesAtLoginWithAPhotoOfTheAddressAbroad() throws Exception {
        User carla = server.store().user("mock-user-3");
        carla.idLevel = 2;
        carla.livingAbroad = true;
        carla.forceIdLevel = "fullid";
        LoginActivity login = IdentityStandIns.logIn("+4533333333", "3333");
        Intent prompt = MockServerSetup.awaitStarted(login, DarkPromptActivity.class);
        shadowOf(login).receiveResult(prompt, Activity.RESULT_OK, new Intent());
        FullIdFlowActivity flow = IdentityStandIns.next(login, FullIdFlowActivity.class);
        IdentityStandIns.answerEid(flow, true);
        FullIdActivity fullId = IdentityStandIns.next(flow, FullIdActivity.class);

        button(shownOnceReady(fullId, PassportInfoFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.scanDocument(fullId, passport("0303803333"));
        button(shownOnceReady(fullId, LivingAbroadInfoFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.pickPhoto(fullId);
        View pending = shownOnceReady(fullId, LivingAbroadSuccessFragment.class::isInstance).requireView();
        assertTrue(button(pending).getText().length() > 0);
        button(pending).performClick();
        IdentityStandIns.returnResult(flow, fullId);
        IdentityStandIns.returnResult(login, flow);

        assertTrue(server.store().documents.get("mock-user-3").contains("scanned:identification"));
        assertTrue(server.store().documents.get("mock-user-3").contains("pending:address-abroad"));
        assertNull(carla.forceIdLevel);
        assertFalse(login.isFinishing());
    }

    /** Bo is due NemID at login, but its page's texts can't be fetched: the login goes on to the home screen. */
    @Test
    public void aLoginWhoseIdentificationTextsFailGoesOnHome() throws Exception {
        server.store().user("mock-user-2").forceIdLevel = "nemid";
        LoginActivity login = IdentityStandIns.logIn("+4522222222", "2222");
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * The signature and the passport are the user's: a signature refused at the eID page ends the flow with the
     * limits' error and opens no process; another person's passport is refused with the personal-number prompt.
     */
    @Test
    public void theSignatureAndThePassportAreTheUsers() throws Exception {
        MockServerSetup.logIn("+4522222222", "2222");
        LimitsActivity limits = Robolectric.buildActivity(LimitsActivity.class,
                LimitsActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        FullIdFlowActivity refused = startFullIdentification(limits);
        button(refused.findViewById(R.id.fragmentContainer)).performClick();
        IdentityStandIns.answerEid(refused, false);
        IdentityStandIns.returnResult(limits, refused);
        MockServerSetup.runUntil(() -> limits.findViewById(R.id.toastMessage) != null);
        assertTrue(((TextView) limits.findViewById(R.id.toastMessage)).getText().toString().contains("116"));
        assertTrue(server.store().documents.getOrDefault("mock-user-2", List.of()).isEmpty());

        shown(limits).requireView().findViewById(R.id.increaseLimitButton).performClick();
        FullIdFlowActivity flow = IdentityStandIns.next(limits, FullIdFlowActivity.class);
        button(flow.findViewById(R.id.fragmentContainer)).performClick();
        IdentityStandIns.answerEid(flow, true);
        FullIdActivity fullId = IdentityStandIns.next(flow, FullIdActivity.class);
        button(shownOnceReady(fullId, PassportInfoFragment.class::isInstance).requireView()).performClick();
        IdentityStandIns.scanDocument(fullId, passport("0101801111"));

        Intent prompt = MockServerSetup.awaitStarted(fullId, DarkPromptActivity.class);
        assertEquals(fullId.getString(R.string.full_id_cpr_error_header), prompt.getStringExtra("title"));
        assertFalse(server.store().documents.get("mock-user-2").contains("scanned:identification"));
    }

    /** From the limits overview: continue, then the raise screen's button, which offers full identification. */
    private static FullIdFlowActivity startFullIdentification(LimitsActivity limits) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsInfoFragment && shown(limits).getView() != null
                && button(shown(limits).requireView()).isShown());
        button(shown(limits).requireView()).performClick();
        MockServerSetup.runHomeUntil(() -> shown(limits) instanceof LimitsRaiseInfoFragment && shown(limits).getView() != null);
        shown(limits).requireView().findViewById(R.id.increaseLimitButton).performClick();
        return IdentityStandIns.next(limits, FullIdFlowActivity.class);
    }

    private static Fragment shown(LimitsActivity limits) {
        return limits.getSupportFragmentManager().findFragmentById(R.id.wFragmentContainer);
    }

    private static Fragment shownOnceReady(FullIdActivity fullId, Predicate<Fragment> which) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> which.test(screen(fullId, R.id.navHostFragment)) && screen(fullId, R.id.navHostFragment).getView() != null);
        IdentityStandIns.idle(300);
        return screen(fullId, R.id.navHostFragment);
    }
}
