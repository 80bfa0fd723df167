package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.widget.SwitchSettingView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J35 from the main screen: the agreement details (as the subscriptions overview and the deep link
 * subscriptions/{agreementId} open them) load the active agreement from the backend replacement; its
 * overview tab shows the merchant and the product, the payments tab its payments and the information tab the cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height: the agreement's header takes all of Robolectric's default 470dp
public class AgreementDetailsScreenTest {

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
    public void theOverviewTabShowsTheAgreement() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("agreementId", "agr-1");
        args.putSerializable("tab", SubscriptionsAgreementTab.Overview);
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.subscriptionsAgreementDetailsFragment, args);
        View root = main.getWindow().getDecorView();
        MockServerSetup.runUntil(() -> shows(root, "Fitness membership") && shows(root, "FitStudio"));

        assertTrue(texts(root).toString(), shows(root, "Fitness membership"));
        assertTrue(shows(root, "FitStudio"));
        View payments = root.findViewById(R.id.rv_activities);
        MockServerSetup.runUntil(() -> shows(payments, "Personal training session"));
        assertTrue("the payments tab lists the one-off payment: " + texts(payments), shows(payments, "Personal training session"));
        assertTrue("the information tab offers the cancel", root.findViewById(R.id.infoList).findViewById(R.id.cancelAgreementButton) != null);
    }

    /**
     * J35 from the settings: turning recurring payments off while an agreement is active asks first and
     * leads to the subscriptions overview, which lists the active agreement under its header and no
     * cancelled one; the agreement opens its details, whose notifications switch turns the agreement's
     * notifications off on the backend replacement.
     */
    @Test
    public void theOverviewFromTheSettingsGroupsTheAgreementsAndTheDetailsSwitchNotificationsOff() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navigation = Navigation.findNavController(main, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_settings_invoice_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchSettingView recurring = main.findViewById(R.id.ssv_recurring_payments);
        MockServerSetup.runUntil(() -> recurring.isEnabled() && recurring.isChecked());
        recurring.performClick();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() == R.id.subscriptionsOverviewFragment);

        View root = main.getWindow().getDecorView();
        String active = main.getString(R.string.mpr_agreements_list_existing);
        MockServerSetup.runUntil(() -> shows(root, "FitStudio"));
        java.util.List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains(active) && shown.indexOf(active) < shown.indexOf("FitStudio"));
        assertFalse(shown.toString(), shown.contains(main.getString(R.string.mpr_agreements_list_canceled)));

        View agreement = find(root, "FitStudio");
        while (!agreement.isClickable()) {
            agreement = (View) agreement.getParent();
        }
        agreement.performClick();
        MockServerSetup.runUntil(() -> find(root, "Fitness membership") != null
                && root.findViewById(R.id.agreementOverviewList) != null);
        RecyclerView details = root.findViewById(R.id.agreementOverviewList);
        MockServerSetup.runUntil(() -> { // the user scrolls down to the switch
            details.scrollBy(0, 100);
            return root.findViewById(R.id.notificationsSwitch) != null;
        });
        View notify = root.findViewById(R.id.notificationsSwitch);
        assertTrue("the switch has a size and a label", notify.getWidth() > 0 && notify.getHeight() > 0
                && shows(root, main.getString(R.string.mpr_agreement_notifications)));
        notify.performClick();
        Map<String, String> settings = server.store().users.get("mock-user-1").settings;
        MockServerSetup.runUntil(() -> "N".equals(settings.get("notify:agr-1")));
        assertEquals("N", settings.get("notify:agr-1"));
    }

    /**
     * J35's cancel from the agreement's information tab: while a one-off payment waits, the cancel button only
     * tells so and the agreement stays active; once none waits it asks first, and the confirmed prompt ends the
     * agreement on the backend replacement and shows the cancellation banner.
     */
    @Test
    public void theInformationTabsCancelAsksFirstAndEndsTheAgreementOnceNoOneOffWaits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("agreementId", "agr-1");
        args.putSerializable("tab", SubscriptionsAgreementTab.Information);
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.subscriptionsAgreementDetailsFragment, args);
        View root = main.getWindow().getDecorView();
        MockServerSetup.runUntil(() -> root.findViewById(R.id.cancelAgreementButton) != null);
        Model.Agreement agreement = server.store().agreements.get("agr-1");
        assertEquals(main.getString(R.string.mpr_agreement_cancel_payment_agreement),
                ((TextView) root.findViewById(R.id.cancelAgreementButton)).getText().toString());

        root.findViewById(R.id.cancelAgreementButton).performClick();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        android.content.Intent oneOffTold = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(oneOffTold.getExtras().toString(), oneOffTold.getExtras().toString()
                .contains(main.getString(R.string.mpr_agreement_oneoff_cancel_title)));
        shadowOf(main).receiveResult(oneOffTold, Activity.RESULT_OK, null); // its only button
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Model.AgreementStatus.ACTIVE, agreement.status);

        server.store().payments.values().stream().filter(p -> "oneoff".equals(p.reference))
                .forEach(p -> p.status = Model.PaymentStatus.CANCELLED); // the user declined the one-off payment
        root.findViewById(R.id.cancelAgreementButton).performClick();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        android.content.Intent prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(prompt.getExtras().toString(), prompt.getExtras().toString()
                .contains(main.getString(R.string.mpr_agreement_cancel_payment_agreement)));
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, null);
        MockServerSetup.runUntil(() -> agreement.status != Model.AgreementStatus.ACTIVE
                && root.findViewById(R.id.canceledLayout).getVisibility() == View.VISIBLE);

        assertEquals(Model.AgreementStatus.CANCELLED, agreement.status);
        assertEquals(View.VISIBLE, root.findViewById(R.id.canceledLayout).getVisibility());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    private static boolean shows(View view, String text) {
        return texts(view).stream().anyMatch(shown -> shown.contains(text));
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
