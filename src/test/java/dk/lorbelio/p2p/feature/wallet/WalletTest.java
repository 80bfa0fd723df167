package dk.lorbelio.p2p.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.settings.account.AccountActivity;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J38, J37 and J39 from the main screen after log-in: the wallet lists the user's card and bank
 * account; a valid card's row does not read "Card invalid"; the card's row opens its details, whose new
 * name the backend keeps; the account's row opens the sending account, whose new name the backend keeps; the
 * receiving account's row opens the account screen, whose new number becomes the account payments
 * to the user land on.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void startBackendLogInAndOpenTheWallet() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.action_global_walletFragment);
        MockServerSetup.runUntil(() -> find(main.getWindow().getDecorView(), "Visa") != null);
    }

    @After
    public void stopBackend() {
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

    @Test
    public void theSendingAccountIsRenamed() throws Exception {
        clickRowOf("Lønkonto");
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SendingAccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(SendingAccountActivity.class, intent).setup().get();

        EditText name = account.findViewById(ViewIds.sendingAccountName);
        name.setText("Fælleskonto");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MockServerSetup.runUntil(() -> "Fælleskonto".equals(server.store().sources.get("acct-1").name));
        assertEquals("Fælleskonto", server.store().sources.get("acct-1").name);
    }

    @Test
    public void aNewReceivingAccountIsSet() throws Exception {
        main.findViewById(R.id.wReceiverAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText number = account.findViewById(R.id.bankAccountEditText).findViewById(R.id.etNumber);
        number.setText("56780012345678");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MockServerSetup.runUntil(() -> account.isFinishing());
        String receiving = server.store().receivingAccount(server.store().userByPhone("+4511111111").id).regNo
                + server.store().receivingAccount(server.store().userByPhone("+4511111111").id).accountNumber;
        assertEquals("56780012345678", receiving);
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
