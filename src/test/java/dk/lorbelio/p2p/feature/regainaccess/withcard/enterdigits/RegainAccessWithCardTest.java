package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.navigation.Navigation;

import app.di2.ProviderFactory;
import app.di2.ProviderModule;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.ResetPin;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J05, regaining access with a card: after the reset is started for the user's number, the device
 * confirms it with the security code of the user's card. A wrong code shows the card error, the
 * right one moves on to the identity check (on the screen: the ID number check opens).
 */
@RunWith(RobolectricTestRunner.class)
public class RegainAccessWithCardTest {

    private BackendServer server;

    @Before
    public void startBackendAndResetPin() throws Exception {
        server = MockServerSetup.start();
        List<ServiceResult2<ResetPin>> reset = new ArrayList<>();
        CustomerService.getInstance().observeResetPin("+4511111111").subscribe(reset::add);
        MockServerSetup.runUntil(() -> !reset.isEmpty());
        AppPreferences.getInstance().setAppId(reset.get(0).getData().getAppId());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aWrongSecurityCodeShowsTheCardErrorAndTheRightOneMovesOn() throws Exception {
        EnterDigitsViewModel viewModel = new EnterDigitsViewModel(new SessionBlocked(false),
                BaseApplication.getInstance().getResources(), CustomerService.getInstance(),
                new RegainAccessWithCardValidationData(null, null, null), ProviderFactory.provideInstance(new ProviderModule()));
        List<EnterDigitsViewModel.ErrorEvent> errors = new ArrayList<>();
        boolean[] continued = {false};
        viewModel.getErrorEvents().observeForever(errors::add);
        viewModel.getContinueEvent().observeForever(nothing -> continued[0] = true);

        viewModel.getDigits().setValue("999");
        viewModel.onConfirmClicked();
        MockServerSetup.runUntil(() -> !viewModel.getLoading().getValue());
        assertEquals(1, errors.size());
        assertEquals(BaseApplication.getInstance().getString(R.string.error_card_wrong),
                ((EnterDigitsViewModel.ErrorEvent.SecurityCodeError) errors.get(0)).getMessage());

        viewModel.getDigits().setValue("111");
        viewModel.onConfirmClicked();
        MockServerSetup.runUntil(() -> !viewModel.getLoading().getValue());
        assertTrue(continued[0]);
        assertEquals(1, errors.size());
    }

    @Test
    public void theRightSecurityCodeOnTheScreenOpensTheIdNumberCheck() throws Exception {
        RegainAccessActivity activity = Robolectric.buildActivity(RegainAccessActivity.class,
                RegainAccessActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Bundle args = new Bundle();
        args.putParcelable("data", new RegainAccessWithCardValidationData(null, null, null));
        args.putParcelable("sessionBlocked", new SessionBlocked(false));
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(R.id.regainAccessWithCardEnterDigitsFragment, args);
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.securityCodeInput) != null);

        EditText digits = activity.findViewById(R.id.securityCodeInput);
        digits.setText("111");
        digits.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(ValidateSsnActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
