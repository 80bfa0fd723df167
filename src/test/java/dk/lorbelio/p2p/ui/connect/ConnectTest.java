package dk.lorbelio.p2p.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.service.ConnectService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.connect.ConnectConfirm;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.settings.connect.Connection;
import dk.lorbelio.p2p.ui.settings.connect.ConnectionsResponse;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * After the PIN login (whose answer switches Connect on for the user), a third party's pending
 * sign-in (an action request from a push) opens the Connect screen with its security code, and the
 * user's slide confirms it. The slide is made as an accessibility service makes it (progress set). A sign-in no
 * service asked for has no setup.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private BackendServer server;

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aPendingSignInOpensConnectAndTheSlideConfirmsIt() throws Exception {
        logInAtTheLoginScreen();

        BaseApplication application = BaseApplication.getInstance();
        application.submitActionRequest("conn-webshop", true, null);
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(ConnectActivity.class.getName(), next[0].getComponent().getClassName());

        shadowOf(application.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ShadowChoreographer.setPaused(true); // the slider's title shimmers endlessly: frames only when time passes
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, next[0]).setup().get();
        TextView code = connect.findViewById(R.id.tv_validation_code);
        MockServerSetup.runUntil(() -> code.getText().length() == 4);
        assertEquals(4, code.getText().length());
        SeekBar slider = connect.findViewById(R.id.slider_bar);
        slider.setProgress(slider.getMax());
        MockServerSetup.runUntil(connect::isFinishing);

        assertEquals(true, connect.isFinishing());

        // A sign-in that no service asked for has no setup (no partner is made up for it).
        Object[] unknown = {null};
        ConnectService.getInstance().getConnectSetup("conn-unknown").subscribe(result -> unknown[0] = result, error -> unknown[0] = error);
        MockServerSetup.runUntil(() -> unknown[0] != null);
        assertTrue(String.valueOf(unknown[0]), unknown[0] instanceof Throwable || !((ServiceResult2<?>) unknown[0]).isSuccess());
    }

    /**
     * Before the slide the user edits the scopes the service asks for (openid is required and not shown): the
     * name, switched off, is not given to it.
     */
    @Test
    public void theScopesEditedBeforeTheSlideAreTheConnectionsScopes() throws Exception {
        logInAtTheLoginScreen();
        BaseApplication application = BaseApplication.getInstance();
        application.submitActionRequest("conn-webshop", true, null);
        Intent[] next = new Intent[1];
        MockServerSetup.runUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        shadowOf(application.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ShadowChoreographer.setPaused(true);
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, next[0]).setup().get();
        TextView code = connect.findViewById(R.id.tv_validation_code);
        MockServerSetup.runUntil(() -> code.getText().length() == 4);

        connect.findViewById(R.id.tv_edit_scopes).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(connect).getNextStartedActivityForResult();
        ConnectScopesActivity scopes = Robolectric.buildActivity(ConnectScopesActivity.class, edit.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup rows = scopes.findViewById(R.id.w_scopes);
        assertEquals(1, rows.getChildCount());
        assertEquals("the row's one toggle", null, rows.getChildAt(0).findViewById(R.id.sw_allow));
        rows.getChildAt(0).performClick();
        scopes.onBackPressed();
        shadowOf(connect).receiveResult(edit.intent, shadowOf(scopes).getResultCode(), shadowOf(scopes).getResultIntent());
        SeekBar slider = connect.findViewById(R.id.slider_bar);
        slider.setProgress(slider.getMax());
        MockServerSetup.runUntil(connect::isFinishing);

        assertEquals("[\"openid\"]", new Gson().toJsonTree(connections().get(0)).getAsJsonObject().get("consented_scopes").toString());
    }

    /** Connect's settings: the user's connection is listed under Connect, and removing it there ends it at the backend. */
    @Test
    public void aConnectionIsRemovedInTheSettings() throws Exception {
        logInAtTheLoginScreen();
        ConnectService.getInstance().confirmConnection("conn-webshop", new ConnectConfirm(new ConnectScope[0])).blockingFirst();
        ShadowChoreographer.setPaused(true); // with the user's toggles the home tab's cursor blinks endlessly
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.profileFragment);
        View[] row = {null};
        for (int id : new int[] {ViewIds.clSettingsComponent, R.id.w_connect, 0, R.id.tv_delete}) {
            MockServerSetup.runUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames for 100 ms
                row[0] = id != 0 ? main.findViewById(id) : find(main.getWindow().getDecorView(), "Webshoppen");
                return row[0] != null && row[0].isShown();
            });
            while (!row[0].hasOnClickListeners()) {
                row[0] = (View) row[0].getParent();
            }
            row[0].performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        MockServerSetup.runUntil(() -> connections().isEmpty());

        assertTrue(connections().isEmpty());
    }

    private void logInAtTheLoginScreen() throws Exception {
        server = MockServerSetup.start();
        AppPreferences.getInstance().setPhoneNumber("+4511111111");
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString());
        AppPreferences.getInstance().setAppIsConfirmed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavHostFragment loginHost = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        PasscodeView passcode = loginHost.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.passcode);
        passcode.setText("1111");
        MockServerSetup.runUntil(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    private static List<Connection> connections() {
        return ((ConnectionsResponse) ConnectService.getInstance().listConnections().blockingFirst().getData()).getConnections();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
