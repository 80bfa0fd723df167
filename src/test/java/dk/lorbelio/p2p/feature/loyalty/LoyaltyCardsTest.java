package dk.lorbelio.p2p.feature.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.loyalty.model.Membership;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyMembershipsServiceProvider;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyService;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyServiceModule;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The loyalty cards. The profile menu's loyalty row opens LoyaltyActivity on the memberships list, whose rows
 * name the programmes; a programme's row opens its detail screen, where a number not in the
 * programme's form is refused and a right one joins the programme. The list screen's view model loads every programme from the backend
 * replacement, and the detail screen's view model adds a member number to a programme the user has
 * not joined; the backend then holds the membership. A change to a programme the user is not a
 * member of comes back as the backend's code 701, which the service reads as CardNotFound.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardsTest {

    private BackendServer server;
    private LoyaltyService service;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
        service = LoyaltyServiceModule.provideLoyaltyService(new LoyaltyMembershipsServiceProvider(null), Dispatchers.getIO());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aMemberNumberAddedOnTheDetailScreenJoinsTheProgramme() {
        LoyaltyMembershipsViewModel list = new LoyaltyMembershipsViewModel(service);
        waitFor(() -> list.getMemberships().getValue() != null);
        Membership books = find(list.getMemberships().getValue(), "lp-books");
        assertTrue(!books.isMember());

        LoyaltyMembershipDetailViewModel detail = new LoyaltyMembershipDetailViewModel(service, books, "");
        boolean[] created = {false};
        detail.getCreatedEvent().observeForever(unit -> created[0] = true);
        detail.onOkClicked("12345678");
        waitFor(() -> created[0]);

        assertNotNull(server.store().membership("mock-user-1", "lp-books"));
        assertEquals("12345678", server.store().membership("mock-user-1", "lp-books").memberNumber);
    }

    @Test
    public void changingANumberWithoutMembershipIsCardNotFound() {
        LoyaltyMembershipsViewModel list = new LoyaltyMembershipsViewModel(service);
        waitFor(() -> list.getMemberships().getValue() != null);
        Membership books = find(list.getMemberships().getValue(), "lp-books");
        Membership asMember = new Membership(books.getLoyaltyProgramId(), "1234567", books.getName(), books.getTokenRegEx(),
                books.getTokenFormatDescription(), books.getKeyboardType(), books.getLink(), books.getLinkText(),
                books.getDescription(), books.isEditable());

        LoyaltyMembershipDetailViewModel detail = new LoyaltyMembershipDetailViewModel(service, asMember, "");
        LoyaltyResult[] error = {null};
        detail.getErrorEvent().observeForever(result -> error[0] = result);
        detail.onOkClicked("12345678");
        waitFor(() -> error[0] != null);

        assertTrue(String.valueOf(error[0]), error[0] instanceof LoyaltyResult.CardNotFound);
    }

    @Test
    public void theLoyaltyScreenOpensOnTheProgrammes() {
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class,
                LoyaltyActivity.Companion.createIntent(BaseApplication.getInstance())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMemberships);
        waitFor(() -> texts(list).contains("Kaffekortet") || texts(list).contains("Læseklubben"));

        Fragment shown = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof LoyaltyMembershipsFragment);
        assertTrue("the list lays out its rows", list.getChildAt(0).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aProgrammeTappedOnTheListIsJoinedWithTheTypedNumber() {
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class,
                LoyaltyActivity.Companion.createIntent(BaseApplication.getInstance())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMemberships);
        waitFor(() -> texts(list).contains("Læseklubben"));
        View row = find(list, "Læseklubben");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> activity.findViewById(R.id.etCardNumber) != null && activity.findViewById(R.id.etCardNumber).getHeight() > 0);
        assertEquals("no blank line on the programme's screen", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
        View content = (View) activity.findViewById(R.id.etCardNumber).getParent();
        assertTrue("the number and its button sit in the content the loading hides", content == activity.findViewById(R.id.btnOk).getParent()
                && content.getParent() == activity.findViewById(R.id.keyboard).getParent() && content.isShown());

        EditText number = activity.findViewById(R.id.etCardNumber);
        // A number not in the programme's form first: it is refused and no membership is kept.
        number.setText("12ab");
        activity.findViewById(R.id.btnOk).performClick();
        String invalid = activity.getString(R.string.wallet_loyalty_card_wrong_number_format);
        // The error slides in as a snackbar: its frames run as the clock moves on.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(activity.getWindow().getDecorView(), invalid) != null;
        });
        assertEquals(null, server.store().membership("mock-user-1", "lp-books"));
        number.setText("12345678");
        activity.findViewById(R.id.btnOk).performClick();
        waitFor(() -> server.store().membership("mock-user-1", "lp-books") != null);
        assertEquals("12345678", server.store().membership("mock-user-1", "lp-books").memberNumber);
    }

    /** A programme's logo for a phone's screen (1080 px wide) is asked for at the widest predefined width that fits. */
    @Test
    public void theLogoIsAskedForAtTheWidestWidthThatFits() {
        assertTrue(LoyaltyLogoUrlsKt.buildLogoUrl("lp-books", 1080).endsWith("/programs/lp-books/logo/972"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static Membership find(List<Membership> memberships, String programId) {
        for (Membership m : memberships) {
            if (m.getLoyaltyProgramId().equals(programId)) {
                return m;
            }
        }
        throw new AssertionError("no programme " + programId);
    }

    private static void waitFor(BooleanSupplier done) {
        MockServerSetup.runUntil(done);
    }
}
