package dk.lorbelio.p2p.ui.settings.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.service.di.DefaultServices;

import auth.AuthenticationContext;

import backend.BackendServer;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.service.CustomerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J47: a signed-in user changes her PIN on the settings passcode screen's view model (built with
 * the client-authentication service the DI root gives it); a wrong current PIN is refused, the
 * right one changes the PIN on the backend replacement, and the new PIN then signs her in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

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
    public void wrongCurrentPinIsRefusedAndTheRightOneChangesThePin() throws Exception {
        ChangePasscodeViewModel viewModel = new ChangePasscodeViewModel(new DefaultServices().getClientAuthService());

        viewModel.changePasscode("9999", "2468");
        assertEquals(ChangePasscodeViewModel.ChangePasscodeState.Failure.WrongPasscode.INSTANCE, awaitState(viewModel));

        viewModel.changePasscode("1111", "2468");
        assertEquals(ChangePasscodeViewModel.ChangePasscodeState.Success.INSTANCE, awaitState(viewModel));

        assertNotNull(CustomerService.getInstance().loginIntrepid("2468", null, null, AuthenticationContext.PIN).blockingFirst());
    }

    private static Object awaitState(ChangePasscodeViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 500 && viewModel.getUiState().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object state = viewModel.getUiState().getValue();
        viewModel.getUiState().setValue(null);
        return state;
    }
}
