package dk.lorbelio.p2p.feature.identification.missingaddressflow;

import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.button;
import static dk.lorbelio.p2p.feature.identification.IdentityStandIns.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model.User;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.countryselection.CountrySelectionActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.IdentityStandIns;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A user with no address on file is asked for it at login: the signature at the national eID page opens the
 * process; the protected address or the address abroad, a photo of its documentation, the pending-approval screen;
 * the backend replacement holds the address and the document.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingAddressFlowTest {

    private BackendServer server;
    private MissingAddressFlowActivity flow;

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
     * Bo's address is protected: he enters it (the city left empty first: the button stays off) and hands in a photo
     * of its documentation; the login shows again, and asks no more.
     */
    @Test
    public void aUserWithAProtectedAddressHandsItInAtLogin() throws Exception {
        User bo = server.store().user("mock-user-2");
        bo.addressLine1 = null;
        LoginActivity login = IdentityStandIns.logIn("+4522222222", "2222");
        MissingAddressActivity steps = startAtLogin(login, R.id.rbAddressProtected);

        View address = shownOnceReady(steps, BaseEnterAddressFragment.class::isInstance).requireView();
        EditText focused = IdentityStandIns.focusedField(address);
        assertEquals(steps.getString(R.string.hint_address), focused.getHint().toString());
        focused.setText("Hemmeligvej 2");
        IdentityStandIns.field(address, R.string.hint_postcode).setText("8000");
        IdentityStandIns.idle(100);
        assertFalse(button(screen(steps, R.id.navHostFragment).requireView()).isEnabled());
        IdentityStandIns.field(address, R.string.hint_city).setText("Aarhus C");
        IdentityStandIns.idle(100);
        handInDocumentation(steps);

        assertEquals("Hemmeligvej 2", bo.addressLine1);
        assertEquals("8000", bo.zipCode);
        assertEquals("Aarhus C", bo.city);
        assertTrue(server.store().documents.get("mock-user-2").contains("pending:protected-address"));
        IdentityStandIns.returnResult(flow, steps);
        IdentityStandIns.returnResult(login, flow);
        screen(login, R.id.navHostFragment).requireView().<PasscodeView>findViewById(R.id.passcode).setText("2222");
        Intent home = MockServerSetup.awaitStarted(login, HomeActivity.class);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Carla lives abroad: she enters her address there and its country from the country list, and its documentation. */
    @Test
    public void aUserLivingAbroadHandsInTheAddressAbroadAtLogin() throws Exception {
        User carla = server.store().user("mock-user-3");
        carla.addressLine1 = null;
        LoginActivity login = IdentityStandIns.logIn("+4533333333", "3333");
        MissingAddressActivity steps = startAtLogin(login, R.id.rbAddressAbroad);

        View address = shownOnceReady(steps, BaseEnterAddressFragment.class::isInstance).requireView();
        IdentityStandIns.focusedField(address).setText("Storgatan 5");
        IdentityStandIns.field(address, R.string.hint_city).setText("Stockholm");
        IdentityStandIns.field(address, R.string.hint_postcode).setText("111 22");
        TextView country = address.findViewById(R.id.tvPostalCode);
        assertTrue(country.getHint().length() > 0);
        ((View) country.getParent()).performClick();
        CountrySelectionActivity countries = IdentityStandIns.next(steps, CountrySelectionActivity.class);
        androidx.recyclerview.widget.RecyclerView list = countries.findViewById(R.id.countryList);
        MockServerSetup.runUntil(() -> {
            IdentityStandIns.idle(50);
            return list.getChildCount() > 1;
        });
        list.getChildAt(1).performClick();
        IdentityStandIns.returnResult(steps, countries);
        MockServerSetup.runUntil(() -> "Sverige".contentEquals(country.getText()));
        handInDocumentation(steps);

        assertEquals("Storgatan 5", carla.addressLine1);
        assertEquals("SE", carla.country);
        assertTrue(carla.livingAbroad);
        assertTrue(server.store().documents.get("mock-user-3").contains("pending:missing-address"));
    }

    /**
     * After the PIN: the prompt asking for the address, the signature at the eID page, and on the first step the
     * choice of this card.
     */
    private MissingAddressActivity startAtLogin(LoginActivity login, int choice) throws Exception {
        Intent prompt = MockServerSetup.awaitStarted(login, DarkPromptActivity.class);
        assertEquals("Your address is missing", prompt.getStringExtra("title"));
        shadowOf(login).receiveResult(prompt, Activity.RESULT_OK, new Intent());
        flow = IdentityStandIns.next(login, MissingAddressFlowActivity.class);
        IdentityStandIns.answerEid(flow, true);
        MissingAddressActivity steps = IdentityStandIns.next(flow, MissingAddressActivity.class);
        View card = shownOnceReady(steps, MissingAddressInfoFragment.class::isInstance).requireView().findViewById(choice);
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        IdentityStandIns.idle(100);
        button(screen(steps, R.id.navHostFragment).requireView()).performClick();
        return steps;
    }

    /** Continue on the address; a photo of its documentation; the pending-approval screen's button. */
    private static void handInDocumentation(MissingAddressActivity steps) throws Exception {
        button(screen(steps, R.id.navHostFragment).requireView()).performClick();
        Button upload = button(shownOnceReady(steps, BaseProvideDocumentationFragment.class::isInstance).requireView());
        assertTrue("the upload button says what it does, not the second body text", java.util.Arrays.asList(
                steps.getString(R.string.missing_address_documentation_info_protected_address_primary_button),
                steps.getString(R.string.missing_address_documentation_info_living_abroad_primary_button)).contains(upload.getText().toString()));
        upload.performClick();
        IdentityStandIns.pickPhoto(steps);
        View pending = shownOnceReady(steps, MissingAddressPendingApprovalSuccessFragment.class::isInstance).requireView();
        assertTrue(button(pending).getText().length() > 0);
        button(pending).performClick();
    }

    private static Fragment shownOnceReady(MissingAddressActivity steps, Predicate<Fragment> which) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> which.test(screen(steps, R.id.navHostFragment)) && screen(steps, R.id.navHostFragment).getView() != null);
        IdentityStandIns.idle(300);
        return screen(steps, R.id.navHostFragment);
    }
}
