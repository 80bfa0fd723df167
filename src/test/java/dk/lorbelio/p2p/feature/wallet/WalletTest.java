package dk.lorbelio.p2p.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivity;
import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.AddNewPaymentSourcePicker;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.identification.IdentityStandIns;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardFragment;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;
import dk.lorbelio.p2p.feature.settings.account.AccountActivity;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the main screen after log-in: the wallet lists the user's card and bank
 * account; a valid card's row does not read "Card invalid"; the card's row opens its details, whose new
 * name the backend keeps (from the PIN login, a renamed and then a deleted card show so in the wallet at once); the
 * add picker's account row adds a sending account that its bank's page (the partner-bank stand-in) authorises; the account's row opens the sending account, whose new name the
 * backend keeps; the
 * receiving account's row opens the account screen, whose new number becomes the account payments
 * to the user land on.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackendLogInAndOpenTheWallet() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.action_global_walletFragment);
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "Visa") != null);
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theWalletListsTheCardAndTheAccount() {
        View root = main.getWindow().getDecorView();
        assertNotNull(find(root, "Visa"));
        scrollToTheEnd();
        assertNotNull(find(root, "Lønkonto"));
    }

    @Test
    public void aValidCardOpensItsDetailsAndIsRenamed() throws Exception {
        View card = find(main.getWindow().getDecorView(), "Visa");
        View invalid = find(main.getWindow().getDecorView(), main.getString(R.string.card_invalid));
        assertTrue("a valid card does not read Card invalid", invalid == null || !invalid.isShown());
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        MockServerSetup.runUntil(() -> main.findViewById(R.id.cardNameEditText) != null);

        EditText name = main.findViewById(R.id.cardNameEditText);
        name.setText("Rejsekort");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runUntil(() -> "Rejsekort".equals(server.store().sources.get("card-1").name));
        assertEquals("Rejsekort", server.store().sources.get("card-1").name);
    }

    /**
     * From the PIN login at a phone's size (Bo): the profile menu's wallet row; the card renamed in its details (still
     * named a Mastercard there), then deleted, shows so at once.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aRenamedAndThenADeletedCardShowSoInTheWallet() throws Exception {
        HomeActivity home = openBosWalletWithASecondCard(); // the app lets no one delete the last card
        openTheCard(home, "Mastercard");
        EditText name = home.findViewById(R.id.cardNameEditText);
        name.setText("Rejsekort");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditPaymentCardViewModel card = ((EditPaymentCardFragment) MockServerSetup.currentScreen(home)).getViewModel();
        MockServerSetup.runHomeUntil(() -> "Rejsekort".equals(card.getCardLiveData().getValue().getCardName()));
        assertEquals("Rejsekort", server.store().sources.get("card-2").name);
        home.onBackPressed();
        openTheCard(home, "Rejsekort");
        View type = ProfileScreens.findText(home.findViewById(R.id.wEditPaymentCard), home.getString(R.string.cards_type_eurocard_mastercard));
        int[] at = new int[2];
        if (type != null) {
            type.getLocationOnScreen(at);
        }
        assertTrue("the card's details name it a Mastercard, on screen, under its new name", type != null && type.getHeight() > 0
                && at[1] >= 0 && at[1] + type.getHeight() <= home.getWindow().getDecorView().getHeight());

        ProfileScreens.pass(1000);
        home.findViewById(R.id.bDeleteCard).performClick();
        ShadowActivity.IntentForResult ask = ProfileScreens.awaitStartedForResult(home, DarkPromptActivity.class);
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, null); // the user confirms the deletion
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof WalletFragment
                && find(home.findViewById(R.id.walletList), "Rejsekort") == null);
        assertNull(server.store().sources.get("card-2"));
        assertNull("the wallet no longer lists the card", find(home.findViewById(R.id.walletList), "Rejsekort"));
    }

    /**
     * From the PIN login at a phone's size (Bo): his second card made the favourite shows so in its switch (the
     * label and the check that stand for it) and at once in the wallet, under its favourite's header, also when opened
     * again; the backend keeps it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCardMadeTheFavouriteShowsSoInItsSwitchAndTheWallet() throws Exception {
        HomeActivity home = openBosWalletWithASecondCard();
        openTheCard(home, "Visa");
        CompoundButton favourite = home.findViewById(R.id.editSetAsFavouriteSwitch);
        assertTrue("the switch is offered", favourite.isShown() && favourite.getWidth() > 0 && favourite.getHeight() > 0);
        assertEquals("no blank line on the card's screen", "[]", MockServerSetup.blankLines(home.findViewById(R.id.wEditPaymentCard)).toString());
        assertTrue("the card's content sits in the scroll view the loading hides",
                home.findViewById(R.id.bDeleteCard).getParent().getParent() instanceof android.widget.ScrollView
                && home.findViewById(R.id.bDeleteCard).isShown());
        ProfileScreens.pass(1000);
        favourite.performClick();
        String answered = home.getString(R.string.settings_wallet_update_card_success_account_notice, "").trim();
        MockServerSetup.runHomeUntil(() -> ActivityTabTest.shows(home.findViewById(R.id.wEditPaymentCard), answered));
        String on = home.getString(R.string.card_edit_favourite_on_switch);
        assertNotNull("the switch stays on", ProfileScreens.findText(home.findViewById(R.id.wEditPaymentCard), on));
        assertTrue(favourite.isChecked());
        assertTrue(server.store().sources.get("card-2b").favorite && !server.store().sources.get("card-2").favorite);

        home.onBackPressed();
        String others = home.getString(R.string.wallet_other_sources_title);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof WalletFragment
                && rowOf(home, "Visa") < rowOf(home, others) && rowOf(home, others) < rowOf(home, "Mastercard"));
        openTheCard(home, "Visa");
        assertNotNull("the favourite opens as the favourite", ProfileScreens.findText(home.findViewById(R.id.wEditPaymentCard), on));
        assertTrue(((CompoundButton) home.findViewById(R.id.editSetAsFavouriteSwitch)).isChecked());
    }

    /** Bo with his account as his one payment source, which is no favourite, sees one add-source row in the wallet. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aSingleSourceThatIsNoFavouriteShowsOneAddRow() throws Exception {
        server.store().sources.remove("card-2");
        HomeActivity home = ProfileScreens.openProfileTab("+4522222222", "2222");
        View[] row = new View[1];
        MockServerSetup.runHomeUntil(() -> (row[0] = ProfileScreens.menuRow(home, R.string.menu_wallet_title)) != null);
        ProfileScreens.tap(home, row[0]);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof WalletFragment
                && rowOf(home, "Lønkonto") < ((RecyclerView) home.findViewById(R.id.walletList)).getAdapter().getItemCount());
        RecyclerView.Adapter<?> wallet = ((RecyclerView) home.findViewById(R.id.walletList)).getAdapter();
        int addRows = 0;
        for (int i = 0; i < wallet.getItemCount(); i++) {
            addRows += wallet.getItemViewType(i) == R.layout.view_add_payment_source ? 1 : 0;
        }
        assertEquals("one add-source row", 1, addRows);
    }

    /** Bo gets a second card (Visa, card-2b; his Mastercard is the favourite) and opens the wallet from his profile. */
    private HomeActivity openBosWalletWithASecondCard() throws InterruptedException {
        Model.PaymentSource other = new Model.PaymentSource();
        other.id = "card-2b";
        other.ownerId = "mock-user-2";
        other.type = Model.SourceType.CARD;
        other.cardType = "VISA";
        other.name = "Visa";
        other.maskedNumber = "XXXXXXXXXXXX2323";
        other.expiry = "12/29";
        other.fundingAccountId = "acct-2";
        server.store().sources.put(other.id, other);
        HomeActivity home = ProfileScreens.openProfileTab("+4522222222", "2222");
        View[] row = new View[1];
        MockServerSetup.runHomeUntil(() -> (row[0] = ProfileScreens.menuRow(home, R.string.menu_wallet_title)) != null);
        ProfileScreens.tap(home, row[0]);
        return home;
    }

    /** The place in the wallet's list of the laid-out row showing this text, or the list's length where none does. */
    private static int rowOf(HomeActivity home, String text) {
        RecyclerView list = home.findViewById(R.id.walletList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return list.getAdapter().getItemCount();
    }

    /** The wallet, once it lists the card with this name (at once: within the looper's next steps), opens its details. */
    private static void openTheCard(HomeActivity home, String name) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof WalletFragment
                && find(home.findViewById(R.id.walletList), name) != null);
        View card = find(home.findViewById(R.id.walletList), name);
        assertNotNull("the wallet lists " + name, card);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        ProfileScreens.tap(home, card);
        MockServerSetup.runHomeUntil(() -> home.findViewById(R.id.cardNameEditText) != null);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSendingAccountIsRenamed() throws Exception {
        clickRowOf("Lønkonto");
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SendingAccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(SendingAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no blank line", "[]", MockServerSetup.blankLines(account.getWindow().getDecorView()).toString());
        assertTrue("the number's title above the number", MockServerSetup.above(account.findViewById(R.id.tvAccountNumberTitle),
                numberText(account.getWindow().getDecorView(), server.store().sources.get("acct-1").accountNumber)));
        assertEquals("one delete button shown, the one that deletes", "1 0", shown(account.getWindow().getDecorView(), R.id.deleteButton)
                + " " + shown(account.getWindow().getDecorView(), R.id.bDeleteAccount));
        assertTrue("the toolbar above the content", MockServerSetup.above(account.findViewById(R.id.toolbar),
                account.findViewById(ViewIds.sendingAccountName)));

        EditText name = account.findViewById(ViewIds.sendingAccountName);
        name.setText("Fælleskonto");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runUntil(() -> "Fælleskonto".equals(server.store().sources.get("acct-1").name));
        assertEquals("Fælleskonto", server.store().sources.get("acct-1").name);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSendingAccountAddedThroughThePickerIsAuthorisedByItsBank() throws Exception {
        openTheAddPicker();
        Fragment picker = picker(main.getSupportFragmentManager());
        View row = find(picker.requireView(), main.getString(R.string.add_payment_source_type_account));
        while (row.findViewById(R.id.cardView) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cardView).performClick();
        MockServerSetup.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity account = Robolectric.buildActivity(AddNewSendingAccountActivity.class, intent).setup().get();
        MockServerSetup.runHomeUntil(() -> account.findViewById(R.id.wAccountDetails) != null);

        View details = account.findViewById(R.id.wAccountDetails);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one account field, one keypad and no blank line", "1 1 []",
                shown(details, R.id.etNumber) + " " + shown(details, R.id.keyboard) + " " + MockServerSetup.blankLines(details));
        ((EditText) details.findViewById(R.id.wAccountNumber).findViewById(R.id.etNumber)).setText("12340099887766");
        // The mistake: a name of spaces alone is refused with the empty-name message, and no bank is asked.
        ((EditText) details.findViewById(R.id.etName)).setText("   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.bContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a blank name is refused", find(account.getWindow().getDecorView(), account.getString(R.string.add_sender_account_account_name_empty)) != null
                && shadowOf(account).peekNextStartedActivityForResult() == null);
        ((EditText) details.findViewById(R.id.etName)).setText("Opsparing");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.bContinue).performClick();
        IdentityProviderIdentificationActivity bank = IdentityStandIns.next(
                account, IdentityProviderIdentificationActivity.class);
        WebView page = bank.findViewById(R.id.wvIdentityProvider);
        String bankPage = redirect(shadowOf(page).getLastLoadedUrl());
        String body = new String(new URL(bankPage).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher approve = Pattern.compile("id=\"approve\" href=\"([^\"]*)\"").matcher(body);
        approve.find();
        String callback = redirect(URI.create(bankPage).resolve(approve.group(1).replace("&amp;", "&")).toString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
        IdentityStandIns.returnResult(account, bank);
        MockServerSetup.runHomeUntil(() -> {
            synchronized (server.store()) { // the backend adds the account meanwhile
                return server.store().sourcesOf("mock-user-1").stream().anyMatch(x -> "Opsparing".equals(x.name));
            }
        });

        assertTrue("the bank-authorised account is the user's", server.store().sourcesOf("mock-user-1").stream()
                .anyMatch(x -> "Opsparing".equals(x.name) && "0099887766".equals(x.accountNumber)));
    }

    /** The add picker open when the main screen is recreated (turned, or restored). */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theAddPickerRecreatedWithTheScreenShowsNoEmptyList() throws Exception {
        openTheAddPicker();
        assertNotNull(picker(main.getSupportFragmentManager()));
        ShadowChoreographer.setPaused(true); // the recreated screen animates for ever: frames only when time passes
        Bundle state = new Bundle(); // the system recreates the screen from its saved state
        controller.pause().stop().saveInstanceState(state).destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
        ProfileScreens.pass(1000);
        Fragment picker = picker(again.getSupportFragmentManager());
        assertTrue("a picker still shown lists its types", picker == null || picker.getView() == null
                || ((RecyclerView) picker.requireView().findViewById(R.id.paymentSourcesList)).getAdapter().getItemCount() > 0);
    }

    /** Where the page at this address sends the browser. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        return page.getHeaderField("Location");
    }

    private static Fragment picker(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f instanceof AddNewPaymentSourcePicker
                    ? f : picker(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewReceivingAccountIsSet() throws Exception {
        View current = main.findViewById(R.id.wReceiverAccount);
        assertTrue("the account's card shows its number", current.getWidth() > 0 && current.getHeight() > 0
                && find(current, "0011111111") != null);
        current.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("one account field and one keypad", account.findViewById(R.id.addaccount_bankaccountDefinition_keyboard).isShown()
                && !account.findViewById(R.id.custom_keyboard).isShown() && !account.findViewById(R.id.wAccountNumber).isShown());
        View keypad = account.findViewById(R.id.addaccount_bankaccountDefinition_keyboard);
        assertTrue("the delete cell shows one key", keypad.findViewById(R.id.button9_image).isShown() != keypad.findViewById(R.id.button9_text).isShown());
        View cell = (View) keypad.findViewById(R.id.button9_image).getParent();
        assertTrue("the delete cell is as tall as its row", cell.getHeight() > 0 && cell.getHeight() == keypad.findViewById(R.id.button10).getHeight());
        View info = find(account.getWindow().getDecorView(), account.getString(R.string.settings_bankaccount_info));
        assertTrue("toolbar, info, field, keypad", MockServerSetup.above(account.findViewById(R.id.toolbar), info)
                && MockServerSetup.above(info, account.findViewById(R.id.bankAccountEditText))
                && MockServerSetup.above(account.findViewById(R.id.bankAccountEditText), account.findViewById(R.id.addaccount_bankaccountDefinition_keyboard)));

        EditText number = account.findViewById(R.id.bankAccountEditText).findViewById(R.id.etNumber);
        MockServerSetup.runUntil(() -> number.length() > 0);
        assertEquals("no empty field beside the account number", 0, ((ViewGroup) number.getParent()).getChildAt(0).getWidth());
        number.setText("56780012345678");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MockServerSetup.runUntil(() -> account.isFinishing());
        String receiving = server.store().receivingAccount(server.store().userByPhone("+4511111111").id).regNo
                + server.store().receivingAccount(server.store().userByPhone("+4511111111").id).accountNumber;
        assertEquals("56780012345678", receiving);
    }

    /** The shown line whose digits end in this number (the bank's number before it). */
    private static View numberText(View view, String number) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().replaceAll("\\D", "").endsWith(number)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = numberText(((ViewGroup) view).getChildAt(i), number);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many views with this id the screen shows with a size. */
    private static int shown(View view, int id) {
        int count = view.getId() == id && view.isShown() && view.getHeight() > 0 ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    /** The add row lies below the screen's end: the user scrolls down to it and taps it. */
    private void openTheAddPicker() throws Exception {
        MockServerSetup.fetchUserToggles();
        scrollToTheEnd();
        MockServerSetup.runUntil(() -> main.findViewById(R.id.tvAddPaymentSource) != null);
        View add = main.findViewById(R.id.tvAddPaymentSource);
        while (!add.hasOnClickListeners()) {
            add = (View) add.getParent();
        }
        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The account rows lie below the screen's end: the user scrolls down to them. */
    private void scrollToTheEnd() {
        RecyclerView list = main.findViewById(R.id.walletList);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRowOf(String text) {
        scrollToTheEnd();
        View view = find(main.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
