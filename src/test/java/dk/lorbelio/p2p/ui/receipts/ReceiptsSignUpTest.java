package dk.lorbelio.p2p.ui.receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileFragment;
import dk.lorbelio.p2p.feature.profile.ProfileFragmentDirections;
import dk.lorbelio.p2p.service.model.PhoneBookContacts;
import dk.lorbelio.p2p.ui.contact.FavoriteContactView;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsOtpFragment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the profile tab after the PIN login on a phone: the receipts row of a user who has no digital
 * receipts yet opens the sign-up; she starts it, confirms her details and the agreement, enters the one-time
 * code the backend e-mailed her, and lands on her receipts list with her shop receipt, its total and date;
 * the receipts link opens that list from then on. The receipt opens, its toolbar menu offers share and delete,
 * and its contact item shares it with another user by phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReceiptsSignUpTest {

    private BackendServer server;
    private ActivityController<HomeActivity> home;
    private HomeActivity main;

    @Before
    public void startBackend() throws Exception {
        server = MockServerSetup.start();
    }

    @After
    public void stopBackend() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void theSignUpEndsOnTheReceiptsList() throws Exception {
        signUp();
        View row = find(main.getWindow().getDecorView(), "Kaffebaren");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull("the row shows the receipt's total", find(row, "45,00"));
        assertEquals("no blank line on the list", "[]", MockServerSetup.blankLines(currentScreen().requireView()).toString());
        assertFalse("the list's empty text shows only for an empty list",
                main.<SuperRecyclerView>findViewById(R.id.fragment_receipts_list).getEmptyView().isShown());

        Navigation.findNavController(main, R.id.navHostFragment).popBackStack(R.id.homeFragment, false);
        MockServerSetup.runHomeUntil(() -> !(currentScreen() instanceof ReceiptsListFragment));
        MockServerSetup.deliver(home, new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://receipts")));
        MockServerSetup.runHomeUntil(() -> currentScreen() instanceof ReceiptsListFragment);
        assertTrue("the receipts link opens her list", currentScreen() instanceof ReceiptsListFragment);
    }

    @Test
    public void theReceiptsListMakesRoomForTheKeyboard() throws Exception {
        signUp();
        assertEquals("the list shrinks above the keyboard instead of lying under it",
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                main.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void aReceiptOpensAndIsSharedWithAnotherUser() throws Exception {
        openTheCafesReceipt();
        MockServerSetup.runHomeUntil(() -> currentScreen().getView() != null && find(currentScreen().getView(), "45,00") != null);
        assertTrue("the receipt opens on its total", currentScreen() instanceof ReceiptFragment);
        assertEquals("no blank line on the receipt (the code fills the barcode's text, empty for a receipt without a barcode)", "[]",
                MockServerSetup.blankLines(currentScreen().requireView(), main.findViewById(R.id.receipt_barcode_text)).toString());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MockServerSetup.runHomeUntil(() -> toolbar.getHeight() > 0 && toolbar.getMenu().findItem(R.id.action_share) != null);
        assertTrue("the toolbar offers share and delete", toolbar.getHeight() > 0
                && toolbar.getMenu().findItem(R.id.action_share).isVisible() && toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_contact, 0);
        idle();
        EditText who = main.findViewById(R.id.contact_search_text);
        who.setText("22222222");
        who.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The picker hands the selection back half a second after Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MockServerSetup.runHomeUntil(() -> server.store().receiptsShared.containsKey("mock-user-2"));
        assertTrue("Bo holds the shared receipt", server.store().receiptsShared.containsKey("mock-user-2")
                && !server.store().receiptsShared.get("mock-user-2").isEmpty());
    }

    /** The contact picker opened from a receipt shows the people she paid as favourites. */
    @Test
    public void theReceiptsContactPickerShowsHerFavourites() throws Exception {
        openTheCafesReceipt();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MockServerSetup.runHomeUntil(() -> toolbar.getMenu().findItem(R.id.action_contact) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_contact, 0);
        MockServerSetup.runHomeUntil(() -> currentScreen().getView() != null && find(currentScreen().getView(), "Carla") != null);
        assertNotNull(find(currentScreen().requireView(), main.getString(R.string.send_request_tablesection_favorites)));
    }

    /** A favourite who is in her phone book shows the phone book's photo. */
    @Test
    public void aFavouriteInThePhoneBookGetsItsPhoto() throws Exception {
        openTheCafesReceipt();
        com.qachee.CacheManager.getInstance().add(new PhoneBookContacts(java.util.List.of(new Contact.GenericContact(
                "", "Carla", new Alias("+45 33 33 33 33", AliasType.PrivatePayment), "", "content://photos/3"))));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MockServerSetup.runHomeUntil(() -> toolbar.getMenu().findItem(R.id.action_contact) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_contact, 0);
        MockServerSetup.runHomeUntil(() -> currentScreen().getView() != null && find(currentScreen().getView(), "Carla") != null);
        View favourite = find(currentScreen().requireView(), "Carla");
        while (!(favourite instanceof FavoriteContactView)) {
            favourite = (View) favourite.getParent();
        }
        assertEquals("content://photos/3", ((FavoriteContactView) favourite).getContact().getLocalPhotoUri());
    }

    /** Signs up and opens the café's receipt from the list. */
    private void openTheCafesReceipt() throws Exception {
        signUp();
        View row = find(main.getWindow().getDecorView(), "Kaffebaren");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        MockServerSetup.runHomeUntil(() -> currentScreen() instanceof ReceiptFragment);
    }

    /** The PDF button under a row downloads the receipt's PDF and opens it in a PDF viewer; the loader goes. */
    @Test
    public void aReceiptsPdfButtonOpensItsPdf() throws Exception {
        signUp();
        View row = find(main.getWindow().getDecorView(), "Kaffebaren");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.row_receipts_btn_pdf).performClick();
        Intent[] viewer = new Intent[1];
        MockServerSetup.runHomeUntil(() -> (viewer[0] = shadowOf(main).getNextStartedActivity()) != null
                && "application/pdf".equals(viewer[0].getType()));
        byte[] pdf = new byte[1024];
        int read = main.getContentResolver().openInputStream(viewer[0].getData()).read(pdf);
        assertTrue("a PDF viewer opens the receipt's PDF", new String(pdf, 0, read, StandardCharsets.ISO_8859_1).contains("Kaffebaren 45.00"));
        MockServerSetup.runHomeUntil(() -> !currentScreen().requireView().findViewById(R.id.loader_frame).isShown());
    }

    private void signUp() throws Exception {
        home = MockServerSetup.logInToHome("+4511111111", "1111");
        main = home.get();
        main.<BottomNavigationView>findViewById(R.id.bottomNavigationView).findViewById(R.id.profileFragment).performClick();
        MockServerSetup.runHomeUntil(() -> currentScreen() instanceof ProfileFragment);
        idle();
        Navigation.findNavController(main, R.id.navHostFragment).navigate(ProfileFragmentDirections.Companion.toRegisterReceipts());
        MockServerSetup.runHomeUntil(() -> main.findViewById(R.id.receipts_registration_btn_start) != null);

        main.findViewById(R.id.receipts_registration_btn_start).performClick();
        MockServerSetup.runHomeUntil(() -> find(currentScreen().requireView(), "anna@example.com") != null);
        main.findViewById(R.id.receipts_signup_btn_ok).performClick();
        MockServerSetup.runHomeUntil(() -> main.findViewById(R.id.receipts_signup_agreement_btn_accept) != null);
        main.findViewById(R.id.receipts_signup_agreement_btn_accept).performClick();
        MockServerSetup.runHomeUntil(() -> currentScreen() instanceof RegisterReceiptsOtpFragment);

        String code = server.store().otps.values().stream().filter(o -> o[2].startsWith("green:")).findFirst().get()[1];
        EditText input = main.findViewById(R.id.fragment_register_receipts_otp_input);
        input.setText(code);
        input.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        MockServerSetup.runHomeUntil(() -> main.findViewById(R.id.receipts_signup_existing_btn_ok) != null);
        assertEquals("anna@example.com", server.store().userByPhone("+4511111111").greenEmail);

        main.findViewById(R.id.receipts_signup_existing_btn_ok).performClick();
        MockServerSetup.runHomeUntil(() -> find(main.getWindow().getDecorView(), "Kaffebaren") != null);
        assertNotNull(find(main.getWindow().getDecorView(), "Kaffebaren"));
    }

    private Fragment currentScreen() {
        return MockServerSetup.currentScreen(main);
    }

    private static void idle() {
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
