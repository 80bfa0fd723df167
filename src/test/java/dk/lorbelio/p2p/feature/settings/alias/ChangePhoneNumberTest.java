package dk.lorbelio.p2p.feature.settings.alias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import backend.BackendServer;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.settings.alias.alias.AliasChangeViewModel;
import dk.lorbelio.p2p.feature.settings.alias.alias.ChangeAliasFragment;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpDataModel;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.userretail.UserRetailService;
import dk.lorbelio.p2p.service.userretail.UserRetailServiceImpl;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import text.TextService2;

/**
 * J45: changing the phone number. The alias screen's view model asks the backend replacement for
 * a one-time code for the new number; the code screen's view model sends the code the SMS carried,
 * and the user's number is the new one on the backend and in the app's preferences. The settings' phone number row
 * opens ChangeAliasActivity on the new-number step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberTest {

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
    public void theCodeSentToTheNewNumberMakesItTheUsersNumber() {
        UserRetailService userRetail = new UserRetailServiceImpl(Dispatchers.getIO());
        TextService2 texts = new TextService2(BaseApplication.getInstance().getBackendClient());

        AliasChangeViewModel alias = new AliasChangeViewModel(userRetail, texts, AppPreferences.getInstance(), RegionConfig.getInstance());
        Object[] aliasState = {null};
        alias.getState().observeForever(state -> aliasState[0] = state);
        alias.getAliasData().setValue("31313131");
        alias.submitAlias();
        waitFor(() -> aliasState[0] != null);
        assertTrue(String.valueOf(aliasState[0]), aliasState[0] instanceof AliasChangeViewModel.ViewState.Success);
        AliasChangeViewModel.ViewState.Success requested = (AliasChangeViewModel.ViewState.Success) aliasState[0];

        String code = server.store().otps.get(requested.getOtpId())[1];
        ChangeAliasOtpViewModel otp = new ChangeAliasOtpViewModel(new FeatureFlags(BaseApplication.getInstance(),
                RegionConfig.getInstance(), new BuildEnvironmentChecker(new DefaultBuildInfoProvider())), userRetail, texts,
                AppPreferences.getInstance(), new TrackingManager(), new ChangeAliasOtpDataModel(requested.getOtpId(), requested.getAlias()));
        Object[] otpState = {null};
        otp.getState().observeForever(state -> otpState[0] = state);
        otp.getOtpInput().setValue(code);
        otp.submit();
        waitFor(() -> otpState[0] != null);

        assertTrue(String.valueOf(otpState[0]), otpState[0] instanceof ChangeAliasOtpViewModel.ChangeAliasOtpState.Success);
        assertEquals("+4531313131", server.store().users.get("mock-user-1").phone);
        assertEquals("+4531313131", AppPreferences.getInstance().getPhoneNumber());
    }

    @Test
    public void theChangeNumberScreenOpensOnTheNewNumberStep() {
        ChangeAliasActivity activity = Robolectric.buildActivity(ChangeAliasActivity.class,
                new Intent(BaseApplication.getInstance(), ChangeAliasActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof ChangeAliasFragment);
        assertEquals(activity.getString(R.string.change_alias_phone_header),
                ((TextView) shown.requireView().findViewById(R.id.tvPhoneNumberHeader)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
