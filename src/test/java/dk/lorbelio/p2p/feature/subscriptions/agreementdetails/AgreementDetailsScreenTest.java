package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptFragment;
import dk.lorbelio.p2p.feature.component.prompt.LightPromptActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewFragment;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.widget.SwitchSettingView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the main screen: the agreement details (as the subscriptions overview and the deep link
 * subscriptions/{agreementId} open them) load the active agreement from the backend replacement; its
 * overview tab shows the merchant, the product and that its card has expired, the payments tab its payments and the
 * information tab the cancel.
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
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theOverviewTabShowsTheAgreement() throws Exception {
        server.store().sources.get("card-1").expired = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openAgreement(main, SubscriptionsAgreementTab.Overview);
        MockServerSetup.runUntil(() -> shows(root, "Fitness membership") && shows(root, "FitStudio"));

        assertTrue(texts(root).toString(), shows(root, "Fitness membership"));
        assertTrue(shows(root, "FitStudio"));
        RecyclerView overview = root.findViewById(R.id.agreementOverviewList);
        MockServerSetup.runUntil(() -> { // scrolled down to the card
            overview.scrollBy(0, 100);
            return ProfileScreens.findText(root, main.getString(R.string.card_expired)) != null;
        });
        assertTrue("the expired card says so", ProfileScreens.findText(root, main.getString(R.string.card_expired)) != null);
        View payments = root.findViewById(R.id.rv_activities);
        MockServerSetup.runUntil(() -> shows(payments, "Personal training session"));
        assertTrue("the payments tab lists the one-off payment: " + texts(payments), shows(payments, "Personal training session"));
        assertTrue("the information tab offers the cancel", root.findViewById(R.id.infoList).findViewById(R.id.cancelAgreementButton) != null);
    }

    /**
     * From the settings, on a phone after the PIN login: turning recurring payments off while an agreement is active
     * asks first and leads to the subscriptions overview, which lists the active agreement under its header and no
     * cancelled one; the agreement opens its details, where its working card shows no status and the notifications row
     * reads its own label (not the note for a phone whose notifications are off); its switch turns the agreement's
     * notifications off on the backend replacement. A payment's row opens its receipt, in place.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOverviewFromTheSettingsGroupsTheAgreementsAndTheDetailsSwitchNotificationsOff() throws Exception {
        HomeActivity anna = MockServerSetup.logInToHome("+4511111111", "1111").get();
        ProfileScreens.tap(anna, ProfileScreens.openSettings(ProfileScreens.openProfileTab(anna)).requireView().findViewById(R.id.fragment_settings_invoice_row));
        SwitchSettingView[] recurring = {null};
        MockServerSetup.runHomeUntil(() -> (recurring[0] = anna.findViewById(R.id.ssv_recurring_payments)) != null
                && recurring[0].isEnabled() && recurring[0].isChecked());
        recurring[0].performClick();
        shadowOf(anna).receiveResult(ProfileScreens.awaitStartedForResult(anna, LightPromptActivity.class).intent, Activity.RESULT_OK, null);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(anna) instanceof SubscriptionsOverviewFragment);

        View root = anna.getWindow().getDecorView();
        String active = anna.getString(R.string.mpr_agreements_list_existing);
        MockServerSetup.runHomeUntil(() -> shows(root, "FitStudio"));
        java.util.List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains(active) && shown.indexOf(active) < shown.indexOf("FitStudio"));
        assertFalse(shown.toString(), shown.contains(anna.getString(R.string.mpr_agreements_list_canceled)));
        String discover = anna.getString(R.string.mpr_agreements_list_discover);
        assertTrue("Discover lists the merchants offering agreements: " + shown, shown.contains(discover) && shown.indexOf(discover) < shown.indexOf("Streamly"));

        View agreement = find(root, "FitStudio");
        while (!agreement.isClickable()) {
            agreement = (View) agreement.getParent();
        }
        agreement.performClick();
        MockServerSetup.runHomeUntil(() -> find(root, "Fitness membership") != null
                && root.findViewById(R.id.agreementOverviewList) != null);
        RecyclerView details = root.findViewById(R.id.agreementOverviewList);
        MockServerSetup.runHomeUntil(() -> { // the user scrolls down to the switch
            details.scrollBy(0, 100);
            return root.findViewById(R.id.notificationsSwitch) != null && root.findViewById(R.id.cardStatus) != null;
        });
        ProfileScreens.pass(1000); // the rows scrolled in are bound
        assertFalse("a working card shows no status", root.findViewById(R.id.cardStatus).isShown());
        assertFalse("an active agreement shows no cancel line", root.findViewById(R.id.canceledMessage).isShown());
        assertEquals("the overview tab shows no blank line", "[]", MockServerSetup.blankLines(details).toString());
        MockServerSetup.runHomeUntil(() -> root.findViewById(R.id.rv_activities) != null && root.findViewById(R.id.rv_activities).findViewById(R.id.tvAmount) != null);
        View payments = root.findViewById(R.id.rv_activities);
        java.math.BigDecimal oneOff = server.store().payments.values().stream().filter(p -> "oneoff".equals(p.reference)).findFirst().get().amount;
        assertTrue("the payments tab's rows show the merchant and the amount, no blank line: " + texts(payments), "FitStudio".equals(((TextView) payments.findViewById(R.id.tvName)).getText().toString())
                && ((TextView) payments.findViewById(R.id.tvAmount)).getText().toString().contains(String.valueOf(oneOff.intValue())) && MockServerSetup.blankLines(payments).isEmpty());
        View notify = root.findViewById(R.id.notificationsSwitch);
        assertTrue("the switch has a size and its label", notify.getWidth() > 0 && notify.getHeight() > 0
                && ProfileScreens.findText(root, anna.getString(R.string.mpr_agreement_notifications)) != null);
        assertNull("the phone's notifications are on", ProfileScreens.findText(root, anna.getString(R.string.mpr_agreement_notifications_off_in_settings)));
        notify.performClick();
        Map<String, String> settings = server.store().users.get("mock-user-1").settings;
        MockServerSetup.runHomeUntil(() -> "N".equals(settings.get("notify:agr-1")));
        assertEquals("N", settings.get("notify:agr-1"));

        View paid = payments.findViewById(R.id.tvAmount);
        while (!(paid.getParent() instanceof RecyclerView)) {
            paid = (View) paid.getParent();
        }
        paid.performClick(); // the payment's row opens its receipt
        String amount = oneOff.intValue() + ",00";
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(anna) instanceof SubscriptionsPaymentReceiptFragment
                && find(MockServerSetup.currentScreen(anna).requireView(), amount) != null);
        ProfileScreens.pass(3000);
        View receipt = MockServerSetup.currentScreen(anna).requireView();
        assertTrue("the receipt stands in place, its amount and merchant shown", receipt.findViewById(R.id.r_receipt).getTranslationY() == 0
                && find(receipt, amount).isShown() && find(receipt, "FitStudio").isShown());
        assertEquals("the receipt shows no blank line", "[]", MockServerSetup.blankLines(receipt).toString());
        assertTrue("the one-off still waits", server.store().payments.values().stream().anyMatch(p -> "oneoff".equals(p.reference) && "agr-1".equals(p.relatedId) && p.status == Model.PaymentStatus.PENDING));
        assertNull("the waiting one-off's receipt does not read Completed: " + texts(receipt), find(receipt, "Completed"));
    }

    /** The subscriptions overview from the profile tab, on a phone after the PIN login: a search on the loaded list shows no spinner. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aSearchOnTheLoadedOverviewShowsNoSpinner() throws Exception {
        HomeActivity anna = ProfileScreens.openProfileTab("+4511111111", "1111");
        MockServerSetup.runHomeUntil(() -> ProfileScreens.menuRow(anna, R.string.menu_recurring) != null);
        ProfileScreens.tap(anna, ProfileScreens.menuRow(anna, R.string.menu_recurring));
        View root = anna.getWindow().getDecorView();
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(anna) instanceof SubscriptionsOverviewFragment && shows(root, "FitStudio"));
        ((TextView) root.findViewById(R.id.etSearch)).setText("Stream");
        ProfileScreens.pass(500);
        assertFalse("no spinner over the loaded overview", spinnerShown(MockServerSetup.currentScreen(anna).requireView()));
    }

    private static boolean spinnerShown(View view) {
        if (view instanceof LoadingView) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinnerShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancelling from the agreement's information tab: while a one-off payment waits, the cancel button only
     * tells so and the agreement stays active; once none waits it asks first, and the confirmed prompt ends the
     * agreement on the backend replacement and shows the cancellation banner.
     */
    @Test
    public void theInformationTabsCancelAsksFirstAndEndsTheAgreementOnceNoOneOffWaits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openAgreement(main, SubscriptionsAgreementTab.Information);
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
        assertTrue("the banner tells the cancellation", ((TextView) root.findViewById(R.id.canceledMessage)).length() > 0
                && root.findViewById(R.id.canceledMessage).isShown());
    }

    /** A merchant with a FAQ page: the information tab's FAQ row is titled as the FAQ, not as the support email's subject. */
    @Test
    public void theInformationTabsFaqRowReadsAsTheFaq() throws Exception {
        server.store().merchants.get("m-gym").faq = "https://fitstudio.example/faq"; // the merchant has a FAQ page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openAgreement(main, SubscriptionsAgreementTab.Information);
        MockServerSetup.runUntil(() -> root.findViewById(R.id.cancelAgreementButton) != null);
        MockServerSetup.runUntil(() -> shows(root, "fitstudio.example/faq"));

        assertTrue(texts(root).toString(), shows(root, main.getString(R.string.mpr_agreement_info_faq, "FitStudio")));
    }

    /** Opens agreement agr-1's details on the given tab, as its row in the subscriptions overview does. */
    private static View openAgreement(MainActivity main, SubscriptionsAgreementTab tab) {
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = new Bundle();
        args.putString("agreementId", "agr-1");
        args.putSerializable("tab", tab);
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.subscriptionsAgreementDetailsFragment, args);
        return main.getWindow().getDecorView();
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
