package dk.lorbelio.p2p.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragment;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragment;
import dk.lorbelio.p2p.feature.box.BoxWebViewFragment;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInResponse;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserResponse;
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivity;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsFragmentDirections;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragmentDirections;
import dk.lorbelio.p2p.feature.help.menu.HelpFromMenuFragment;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.help.HealthCardHelpFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval.HealthCardLimitsPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.HealthCardPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureFragment;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity;
import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdLimitsIntroFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.AddressState;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressEnterAddressFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.ProvideAbroadAddressDocumentationFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressEnterAddressFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProvideProtectedAddressDocumentationFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessFragment;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pRequestConfirmFragment;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragment;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardFragment;
import dk.lorbelio.p2p.service.box.BoxService;
import dk.lorbelio.p2p.service.box.BoxServiceImpl;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.dev.localtoggles.LocalTogglesActivity;
import dk.lorbelio.p2p.ui.recurring.RpInfoFragment;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmFragmentArgs;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragmentArgs;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The screens that inject themselves through the DI root open from their places in the
 * app, logged in as Anna, without "No injector factory bound": the activity list's receipts (the action each row
 * carries), the profile's help row and box, the wallet's card, full identification from the limits, the missing
 * address, a new agreement, a new sending account and the developer's local toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectedScreensTest {

    private BackendServer server;
    private final boolean registered = AppPreferences.getInstance().isDidRegister();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
        // The app's preferences outlive the test's application (README).
        AppPreferences.getInstance().setDidRegister(registered);
    }

    @Test
    public void theActivityListsRowsOpenTheirReceipts() throws Exception {
        String cafe = server.store().payments.values().stream().filter(p -> p.kind == Model.PaymentKind.POS).findFirst().get().id;
        String payIn = boxPayIn();
        String payOut = boxPayOutToBo();
        Model.Invoice invoice = server.store().invoices.get("inv-1");
        invoice.paymentId = server.store().pay(Model.PaymentKind.INVOICE, "mock-user-1", "card-1", null, invoice.merchantId,
                invoice.amount, "DKK", invoice.description).id;
        invoice.status = Model.InvoiceStatus.PAID;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, R.id.activityListFragment);

        // The actions the rows carry ("mobilepay://<product>/<ACTION>?<ids>", as the backend replacement's ActivityApi
        // writes them), handed to the list as a tapped row hands them; the shop receipts through the mainframe rows.
        Map<String, Class<?>> rows = new LinkedHashMap<>();
        rows.put("mobilepay://pos_mainframe/OPEN_RECEIPT?PayKey=" + cafe + "&PayType=PO", PosSuccessReceiptFragment.class);
        rows.put("mobilepay://pos_mainframe/OPEN_RECEIPT?PayKey=" + cafe + "&PayType=PO&PaySubType=F1", PosFailedReceiptFragment.class);
        rows.put("mobilepay://pos_mainframe/OPEN_RECEIPT?PayKey=" + cafe + "&PayType=PO&PartialReservation=Y", PosPartialReservationReceiptFragment.class);
        rows.put("mobilepay://pos_mainframe/OPEN_RECEIPT?PayKey=" + cafe + "&PayType=PO&FullReservation=Y", PosFullReservationReceiptFragment.class);
        rows.put("mobilepay://appswitch_mainframe/OPEN_RECEIPT?PayKey=" + cafe + "&PayType=AS&PaySubType=AS", AppSwitchReceiptFragment.class);
        rows.put("mobilepay://occasions/OPEN_RECEIPT?eTransactionId=" + payIn, BoxPayInReceiptFragment.class);
        rows.put("mobilepay://occasions/OPEN_PAYOUT_MOBILEPAYUSER_RECEIPT?eTransactionId=" + payOut, BoxPayOutMobilePayUserReceiptFragment.class);
        rows.put("mobilepay://invoice/OPEN_RECEIPT?invoiceId=inv-1", InvoiceSuccessFragment.class);
        for (Map.Entry<String, Class<?>> row : rows.entrySet()) {
            ((ActivityListFragment) currentScreen(main)).onActionRequestSelected(new ActionRequest("", row.getKey()));
            assertShows(main, row.getValue(), row.getKey());
            navController(main).popBackStack();
            idle();
        }

        // A group's pending request: the sub-activity list opens its confirm screen with the request's details
        // (ActivityNavigator.showP2pRequestConfirm).
        Bundle request = new Bundle();
        request.putSerializable("payment", new PaymentWithDetails(new JSONObject().put("PayKey", "req-1").put("PayType", "RQ")
                .put("PaySubType", "RQ").put("PayAmount", "100.00").put("PayCurrency", "DKK").put("PayAlias", "+4522222222")
                .put("PayAliasName", "Bo Berg").put("Message", "Biograf"), false));
        navController(main).navigate(R.id.action_global_p2pRequestConfirmFragment, request);
        assertShows(main, P2pRequestConfirmFragment.class, "a group's pending request");
    }

    @Test
    public void theProfilesHelpAndBoxAndTheWalletsCardOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> shown = new ArrayList<>();
        navHost(main).getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                shown.add(f);
            }
        }, false);
        selectTab(main, R.id.profileFragment);

        // The profile menu's rows navigate by their graph actions (the menu list itself is 0 px tall).
        navController(main).navigate(R.id.action_profileFragment_to_helpFromMenuFragment);
        assertShows(main, HelpFromMenuFragment.class, "the profile's help row");
        navController(main).popBackStack();
        idle();
        // On "ME Mock" the box page closes itself at once (the mock token service gives no access token, whose
        // user id the page needs): the box screen is checked to be laid out, and the page's pay-out to a user is
        // opened through the box's graph destination with the data the page hands over.
        navController(main).navigate(R.id.action_profileFragment_to_boxFragment);
        idle();
        assertTrue("the profile's box row opens the box", shown.stream().anyMatch(f -> f instanceof BoxWebViewFragment));
        Bundle payOut = new Bundle();
        payOut.putParcelable("confirmData", new PayOutMobilePayUserConfirmData(new BigDecimal("50"), "DKK", "mock-user-2", "+4522222222",
                "Bo Berg", "mock-user-2", "box-1", "Gave til Bo", "BOX123"));
        navController(main).navigate(R.id.boxPayOutMobilePayUserConfirmFragment, payOut);
        assertShows(main, BoxPayOutMobilePayUserConfirmFragment.class, "the box page's pay-out to a user");

        navController(main).navigate(R.id.action_global_walletFragment);
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "Visa") != null);
        View card = find(main.getWindow().getDecorView(), "Visa");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        assertShows(main, EditPaymentCardFragment.class, "the wallet's card row");
    }

    @Test
    public void theFullIdentificationStepsOpen() throws Exception {
        FragmentActivity flow = Robolectric.buildActivity(FullIdFlowActivity.class,
                FullIdFlowActivity.Companion.createIntent(app, FullIdOrigin.Limits.INSTANCE)).setup().get();
        idle();
        assertTrue("the limits' raise opens the intro",
                flow.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof FullIdLimitsIntroFragment);

        // After the signature, FullIdActivity takes the process through the documents (FullIdFlowActivity starts it).
        FragmentActivity fullId = Robolectric.buildActivity(FullIdActivity.class,
                FullIdActivity.Companion.newIntent(app, new FullIdFlowData(false), "fip-1", FullIdOrigin.Limits.INSTANCE)).setup().get();
        idle();
        NavController nav = navController(fullId);
        go(fullId, PassportHelpFragment.class, () -> nav.navigate(R.id.action_passportInfoFragment_to_passportHelpFragment));
        go(fullId, PassportPictureFragment.class, () -> nav.navigate(R.id.action_passportHelpFragment_to_passportPictureFragment));
        go(fullId, LivingAbroadInfoFragment.class, () -> nav.navigate(R.id.livingAbroadInfoFragment));
        go(fullId, LivingAbroadSuccessFragment.class, () -> nav.navigate(R.id.action_livingAbroadInfoFragment_to_livingAbroadSuccessFragment));
        Bundle showStatus = new Bundle();
        showStatus.putBoolean("showDocumentStatus", true);
        go(fullId, AddressApprovalNameFragment.class, () -> nav.navigate(R.id.addressApprovalNameFragment, showStatus));
        // The name and address steps hand their input to the activity's view model, then go on (their own "next"
        // events are fired with null).
        ((FullIdActivity) fullId).getViewModel().updateName("Anna Andersen");
        go(fullId, AddressApprovalAddressFragment.class, () -> nav.navigate(R.id.action_addressApprovalNameFragment_to_addressApprovalAddressFragment));
        ((FullIdActivity) fullId).getViewModel().updateAddress("Storgade 1", "", "1000", "København");
        go(fullId, AddressApprovalConfirmationFragment.class,
                () -> nav.navigate(R.id.action_addressApprovalAddressFragment_to_addressApprovalConfirmationFragment));
        Bundle timeout = new Bundle();
        timeout.putInt("scannerTimeout", 45);
        go(fullId, HealthCardInfoFragment.class, () -> nav.navigate(R.id.action_addressApprovalConfirmationFragment_to_healthCardInfoFragment, timeout));
        go(fullId, HealthCardHelpFragment.class, () -> nav.navigate(R.id.action_healthCardInfoFragment_to_healthCardHelpFragment));
        go(fullId, HealthCardPictureFragment.class, () -> nav.navigate(R.id.action_healthCardHelpFragment_to_healthCardPictureFragment));
        go(fullId, HealthCardPendingApprovalSuccessFragment.class,
                () -> nav.navigate(R.id.action_healthCardPictureFragment_to_healthCardPendingApprovalSuccessFragment));
        go(fullId, HealthCardScanningUnavailableFragment.class, () -> nav.navigate(R.id.healthCardScanningUnavailableFragment));
        go(fullId, HealthCardSuccessFragment.class, () -> nav.navigate(R.id.healthCardSuccessFragment));
        go(fullId, HealthCardLimitsPendingApprovalSuccessFragment.class, () -> nav.navigate(R.id.healthCardLimitsPendingApprovalSuccessFragment));
    }

    @Test
    public void theMissingAddressStepsOpen() throws Exception {
        FragmentActivity missing = Robolectric.buildActivity(MissingAddressActivity.class,
                MissingAddressActivity.Companion.createIntent(app, "map-1", false)).setup().get();
        idle();
        NavController nav = navController(missing);
        Bundle address = new Bundle();
        address.putParcelable("enterAddressData", new EnterAddressData("Storgade 1", "1000", "København", null));
        Bundle abroad = new Bundle();
        abroad.putParcelable("addressState", AddressState.Abroad);
        go(missing, AbroadAddressEnterAddressFragment.class,
                () -> nav.navigate(R.id.action_missingAddressInfoFragment_to_abroadAddressEnterAddressFragment, address));
        go(missing, ProvideAbroadAddressDocumentationFragment.class,
                () -> nav.navigate(R.id.action_abroadAddressEnterAddressFragment_to_provideAbroadAddressDocumentationFragment, address));
        go(missing, MissingAddressSuccessFragment.class,
                () -> nav.navigate(R.id.action_provideAbroadAddressDocumentationFragment_to_missingAddressSuccessFragment, abroad));
        nav.popBackStack(R.id.missingAddressInfoFragment, false);
        go(missing, ProtectedAddressEnterAddressFragment.class,
                () -> nav.navigate(R.id.action_missingAddressInfoFragment_to_protectedAddressEnterAddressFragment, address));
        go(missing, ProvideProtectedAddressDocumentationFragment.class,
                () -> nav.navigate(R.id.action_protectedAddressEnterAddressFragment_to_provideProtectedAddressDocumentationFragment, address));
        go(missing, MissingAddressPendingApprovalSuccessFragment.class,
                () -> nav.navigate(R.id.action_provideProtectedAddressDocumentationFragment_to_missingAddressPendingApprovalSuccessFragment, abroad));
    }

    @Test
    public void aNewAgreementAOneOffPaymentANewSendingAccountAndTheLocalTogglesOpen() throws Exception {
        // An agreement's action request (ActionRequestHandler.createLoginIntent) on a registered device.
        AppPreferences.getInstance().setDidRegister(true);
        SubscriptionsActivity subscriptions = Robolectric.buildActivity(SubscriptionsActivity.class,
                SubscriptionsActivity.createLoginIntent(app, "agr-2", "mobilepay://success", "mobilepay://failure", false, false)).setup().get();
        MockServerSetup.runUntil(() -> currentScreen(subscriptions) instanceof SubscriptionsNewAgreementOverviewFragment
                && find(currentScreen(subscriptions).requireView(), "Strømselskabet") != null);
        assertShows(subscriptions, SubscriptionsNewAgreementOverviewFragment.class, "the agreement's action request");
        go(subscriptions, SubscriptionsNewAgreementConfirmFragment.class,
                () -> currentScreen(subscriptions).requireView().findViewById(R.id.bContinue).performClick());
        go(subscriptions, RpInfoFragment.class, () -> subscriptions.onOptionsItemSelected(new RoboMenuItem(R.id.action_info)));
        navController(subscriptions).popBackStack();
        idle();
        SubscriptionsNewAgreementConfirmFragment confirm = (SubscriptionsNewAgreementConfirmFragment) currentScreen(subscriptions);
        go(subscriptions, SubscriptionsNewAgreementSuccessFragment.class, () -> navController(subscriptions).navigate(
                R.id.action_subscriptionsNewAgreementConfirmFragment_to_subscriptionsNewAgreementSuccessFragment,
                new SubscriptionsNewAgreementSuccessFragmentArgs(
                        SubscriptionsNewAgreementConfirmFragmentArgs.fromBundle(confirm.requireArguments()).getPendingAgreement(), true).toBundle()));

        // A one-off payment's action request (ActionRequestHandler.createOneOffIntent).
        String oneOff = server.store().payments.values().stream().filter(p -> "oneoff".equals(p.reference)).findFirst().get().id;
        SubscriptionsActivity oneOffPayment = Robolectric.buildActivity(SubscriptionsActivity.class, SubscriptionsActivity.createOneOffIntent(app,
                "agr-1", oneOff, "mobilepay://success", "mobilepay://failure", false, false)).setup().get();
        assertShows(oneOffPayment, SubscriptionsOneOffPaymentFragment.class, "the one-off payment's action request");

        // The wallet's "add account" (SendingAccountLauncher.startAddSendingAccount) for a first account; the details'
        // submit asks the bank's authorization, which the backend replacement does not serve: its graph action.
        Intent add = new Intent(app, AddNewSendingAccountActivity.class).putExtra("EXTRA_COUNTRY", dk.lorbelio.p2p.Country.Denmark.INSTANCE)
                .putExtra("EXTRA_IS_FIRST_ACCOUNT", true);
        FragmentActivity account = Robolectric.buildActivity(AddNewSendingAccountActivity.class, add).setup().get();
        assertShows(account, AccountDetailsFragment.class, "the wallet's add account");
        go(account, AccountValidationFragment.class, () -> navController(account).navigate(
                AccountDetailsFragmentDirections.Companion.actionAccountDetailsFragmentToAccountValidationFragment(true, "Danske Bank", "3000",
                        new SendingAccount("30001234567890", "Lønkonto", null))));
        go(account, FirstAccountFragment.class, () -> navController(account).navigate(AccountValidationFragmentDirections.Companion.actionToFirstAccountFragment()));

        // The developer's local toggles, started by an explicit intent as the developer tools are.
        FragmentActivity toggles = Robolectric.buildActivity(LocalTogglesActivity.class, new Intent(app, LocalTogglesActivity.class)).setup().get();
        RecyclerView list = toggles.findViewById(R.id.localTogglesList);
        MockServerSetup.runUntil(() -> {
            idle();
            return list.getChildCount() > 0;
        });
        assertTrue("the local toggles list the developer's toggles", list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Takes the step (a graph action, button or event of the screen before) and checks that the screen shows. */
    private static void go(FragmentActivity host, Class<?> screen, Step step) throws Exception {
        step.run();
        assertShows(host, screen, screen.getSimpleName() + "'s place");
    }

    private static void assertShows(FragmentActivity host, Class<?> screen, String place) throws InterruptedException {
        MockServerSetup.runUntil(() -> screen.isInstance(currentScreen(host)) && currentScreen(host).getView() != null);
        Fragment current = currentScreen(host);
        assertTrue(place + " opens " + screen.getSimpleName() + " (shown: " + current + ")",
                screen.isInstance(current) && current.isResumed() && current.getView() != null);
    }

    private String boxPayIn() throws InterruptedException {
        BoxService service = new BoxServiceImpl(Dispatchers.getIO());
        Object result = BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.confirmPayIn("box-1",
                new ConfirmPayInRequest(new BigDecimal("100"), "DKK", "order-43", "Til gaven", "card-1"), continuation));
        return ((ConfirmPayInResponse) ((ServiceResult.Success<?>) result).getData()).getETransactionId();
    }

    private String boxPayOutToBo() throws InterruptedException {
        BoxService service = new BoxServiceImpl(Dispatchers.getIO());
        Object result = BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.confirmPayOutMobilePayUser("box-1",
                new ConfirmPayOutMobilePayUserRequest("mock-user-2", new BigDecimal("50"), "DKK", "Til Bo", "", "order-44"), continuation));
        return ((ConfirmPayOutMobilePayUserResponse) ((ServiceResult.Success<?>) result).getData()).getETransactionId();
    }

    private static void selectTab(MainActivity main, int tab) {
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
        idle();
    }

    private static NavHostFragment navHost(FragmentActivity host) {
        Fragment navHost = host.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return (NavHostFragment) (navHost != null ? navHost : host.getSupportFragmentManager().findFragmentById(R.id.navHostFragment));
    }

    private static NavController navController(FragmentActivity host) {
        return navHost(host).getNavController();
    }

    private static Fragment currentScreen(FragmentActivity host) {
        return navHost(host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
