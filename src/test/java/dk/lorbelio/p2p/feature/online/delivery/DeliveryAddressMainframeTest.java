package dk.lorbelio.p2p.feature.online.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity;
import dk.lorbelio.p2p.feature.online.delivery.registration.model.StartFrom;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Delivery data with the delivery-address toggle off (the user's toggles not fetched): the registration takes the
 * mainframe steps, the e-mail and then the home address, which starts from the registry address and is
 * stored through the legacy Address operations.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressMainframeTest {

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
    public void registersTheRegistryAddressAsHome() throws Exception {
        Model.User user = server.store().userByPhone("+4511111111");
        DeliveryRegistrationActivity register = Robolectric.buildActivity(DeliveryRegistrationActivity.class,
                DeliveryRegistrationActivity.Companion.createIntent(BaseApplication.getInstance(), StartFrom.Settings.INSTANCE,
                        new UserIdentityData(null, null), false, false)).setup().get();
        MockServerSetup.runUntil(() -> register.findViewById(R.id.etRepeatEmail) != null
                && ((EditText) register.findViewById(R.id.etEmail)).length() > 0);
        EditText email = register.findViewById(R.id.etEmail);
        assertEquals(user.email, email.getText().toString());
        ((EditText) register.findViewById(R.id.etRepeatEmail)).setText(user.email);
        register.findViewById(R.id.btnContinue).performClick();

        // The home address step fills its fields from the registry address once it has loaded.
        MockServerSetup.runUntil(() -> register.findViewById(R.id.btnSubmit) != null
                && hasText(register.findViewById(R.id.btnSubmit).getRootView(), user.city));
        ((EditText) register.findViewById(R.id.etEmail)).setText(user.email);
        ((EditText) register.findViewById(R.id.etConfirmEmail)).setText(user.email);
        int before = user.deliveryAddresses.size();
        register.findViewById(R.id.btnSubmit).performClick();
        MockServerSetup.runUntil(register::isFinishing);
        assertTrue(register.isFinishing());
        Model.Address home = user.deliveryAddresses.get(before);
        assertEquals("Home", home.type);
        assertEquals(user.addressLine1, home.street);
        assertEquals(user.city, home.city);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
