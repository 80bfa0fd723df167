package dk.lorbelio.p2p.feature.gifts.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftsActivity;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J27 and J28 from the Gifts tab. J27: the marketplace page shows its action buttons and tiles; a gift card's tile
 * opens its product in GiftsActivity, which the buyer orders, wraps, greets, sends as a code (the receiver card
 * opens the contact picker) and pays for (after accepting the seller's terms: the overview's button waits for
 * them); the receipt's voucher button shows the code the backend replacement holds. Two users buy two different
 * cards. J28: the money gift's tile goes on to the wrappings (toGiftsWrapping), a wrapping opens the money gift
 * (MoneyGiftsActivity), where an amount of 0 is refused and two givers send 150 and 75 kr.; the receipt shows.
 * (Bo and Carla buy: Anna's Gifts tab first opens the gifts she has not opened yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGiftScreenTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4522222222", "2222");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void twoBuyersBuyGiftCardsFromTheGiftsTabAndSeeTheirCodes() throws Exception {
        buyByCode("+4522222222", "250 kr. for books", new BigDecimal("250.00"), "Happy birthday");
        MockServerSetup.logIn("+4533333333", "3333");
        buyByCode("+4533333333", "Coffee for 100 kr.", new BigDecimal("100.00"), "Tak");
    }

    @Test
    public void twoGiversSendMoneyGiftsFromTheGiftsTab() throws Exception {
        sendMoneyGift("+4522222222", "150", "Tak for hjælpen", true);
        MockServerSetup.logIn("+4533333333", "3333");
        sendMoneyGift("+4533333333", "75", "Til kaffe", false);
    }

    private void buyByCode(String phone, String tileText, BigDecimal price, String greetingText) throws Exception {
        MainActivity main = openTheGiftsTab();
        tile(main, tileText).performClick();
        Intent product = shadowOf(main).getNextStartedActivityForResult().intent;
        GiftsActivity activity = Robolectric.buildActivity(GiftsActivity.class, product).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).hasOnClickListeners());
        activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).performClick();

        RecyclerView wrappings = awaitView(activity, navigation, R.id.giftsWrappingFragment, R.id.rvWrappings);
        chooseAWrapping(wrappings, navigation, R.id.giftsWrappingFragment);

        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        ((ViewGroup) animation.getParent()).getChildAt(2).performClick(); // continue: the greeting card opens
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.greetingInput) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView greeting = activity.findViewById(R.id.greetingInput);
        greeting.setText(greetingText);
        ((ViewGroup) greeting.getParent()).getChildAt(2).performClick(); // the card's confirm

        sendAsACodeAndPay(activity, navigation);
        Model.Gift gift = server.store().gifts.values().stream().filter(g -> g.paymentId != null && greetingText.equals(g.message))
                .findFirst().orElseThrow();
        Model.Payment payment = server.store().payments.get(gift.paymentId);
        assertEquals(Model.GiftStatus.DELIVERED, gift.status);
        assertEquals(0, price.compareTo(payment.amount));
        assertEquals(server.store().userByPhone(phone).id, gift.senderId);

        View showTheVoucher = find(activity.findViewById(R.id.receipt), activity.getString(R.string.gift_receipt_show_voucher));
        showTheVoucher.performClick();
        awaitView(activity, navigation, R.id.giftsVoucherFragment, R.id.voucherShareView);
        String shown = gift.redeemCode.replaceAll("(..)(?!$)", "$1-");
        assertNotNull("the voucher shows " + shown, find(activity.findViewById(R.id.navHostFragment), shown));
    }

    private void sendMoneyGift(String phone, String amount, String greetingText, boolean firstAZero) throws Exception {
        MainActivity main = openTheGiftsTab();
        tile(main, "Give an amount of your choice").performClick();
        RecyclerView wrappings = null;
        for (int i = 0; i < 100 && (wrappings == null || wrappings.getChildCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            wrappings = main.findViewById(R.id.rvWrappings);
        }
        for (int i = 0; i < wrappings.getChildCount() && shadowOf(main).peekNextStartedActivityForResult() == null; i++) {
            if (wrappings.getChildAt(i).hasOnClickListeners()) {
                wrappings.getChildAt(i).performClick();
            }
        }
        Intent moneyGift = shadowOf(main).getNextStartedActivityForResult().intent;
        MoneyGiftsActivity activity = Robolectric.buildActivity(MoneyGiftsActivity.class, moneyGift).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        ((ViewGroup) animation.getParent()).getChildAt(2).performClick(); // the amount and greeting card opens
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.etAmount) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText amountInput = activity.findViewById(R.id.etAmount);
        ((EditText) activity.findViewById(R.id.etGreeting)).setText(greetingText);
        int moneyGiftsBefore = server.store().moneyGifts.size();
        if (firstAZero) {
            amountInput.setText("0");
            confirmTheAmount(activity);
            assertNotNull("an amount of 0 is refused", find(activity.getWindow().getDecorView(), activity.getString(R.string.money_gift_amount_invalid)));
            assertEquals(moneyGiftsBefore, server.store().moneyGifts.size());
            assertEquals(R.id.giftGreetingConfigurationFragment, navigation.getCurrentDestination().getId());
        }
        amountInput.setText(amount);
        confirmTheAmount(activity);

        sendAsACodeAndPay(activity, navigation);
        Model.Gift gift = server.store().gifts.values().stream().filter(g -> g.paymentId != null && greetingText.equals(g.message))
                .findFirst().orElseThrow();
        Model.MoneyGift sent = server.store().moneyGifts.get(gift.giftItemId);
        assertEquals(server.store().userByPhone(phone).id, sent.senderId);
        assertEquals(0, new BigDecimal(amount).compareTo(sent.amount));
        assertEquals(0, sent.amount.compareTo(server.store().payments.get(gift.paymentId).amount));
        assertNotNull("the receipt shows", find(activity.findViewById(R.id.receipt), activity.getString(R.string.gifts_receipt_status_success)));
        assertNull("the receipt shows no missing value", shownText(activity.findViewById(R.id.receipt), "null"));
    }

    @Test
    public void theGiftsTabShowsTheMarketplaceTilesAndItsButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MockServerSetup.runUntil(() -> true);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.marketplacePageFragment);
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView tiles = main.findViewById(R.id.rvSmallProducts) != null ? main.findViewById(R.id.rvSmallProducts)
                    : main.findViewById(R.id.rvLargeProducts);
            return main.findViewById(R.id.bMyGifts) != null && tiles != null && tiles.getChildCount() > 0;
        });

        TextView myGifts = main.findViewById(R.id.bMyGifts);
        assertEquals(main.getString(R.string.gifts_marketplace_my_gifts), myGifts.getText().toString());
        assertEquals(main.getString(R.string.gifts_marketplace_redeem_gift), ((TextView) main.findViewById(R.id.bRedeemGift)).getText().toString());
        RecyclerView tiles = main.findViewById(R.id.rvSmallProducts) != null ? main.findViewById(R.id.rvSmallProducts)
                : main.findViewById(R.id.rvLargeProducts);
        assertTrue("the page lays out its product tiles", tiles.getChildCount() > 0 && tiles.getChildAt(0).getHeight() > 0);

        myGifts.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftsActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The greeting field gets the focus, so that the amount's confirm button shows, and confirms. */
    private static void confirmTheAmount(MoneyGiftsActivity activity) throws InterruptedException {
        activity.findViewById(R.id.etGreeting).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View confirm = activity.findViewById(R.id.btnConfirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        settle();
    }

    /** Lets the screens answer: the backend's calls run off the main looper, whose clock moves on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The delivery by code, the overview (its button waits for the terms) and the slide to pay with the card. */
    private void sendAsACodeAndPay(androidx.fragment.app.FragmentActivity activity, NavController navigation) throws Exception {
        View group = awaitView(activity, navigation, R.id.deliveryOptionsFragment, R.id.deliveryOptionsGroup);
        ((ViewGroup) activity.findViewById(R.id.rbSendViaMobilePay).getParent()).getChildAt(0).performClick(); // receiver
        MockServerSetup.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ContactPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rbSendViaCode).performClick();
        ((ViewGroup) group.getParent()).getChildAt(2).performClick(); // continue

        awaitView(activity, navigation, R.id.purchaseOverviewFragment, R.id.bContinue);
        assertFalse("the overview waits for the terms", activity.findViewById(R.id.bContinue).isEnabled());
        activity.findViewById(R.id.externalSellerCheckBox).performClick();
        activity.findViewById(R.id.mobilePayCheckBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the terms accepted", activity.findViewById(R.id.bContinue).isEnabled());
        activity.findViewById(R.id.bContinue).performClick();

        Slider slider = awaitView(activity, navigation, R.id.giftsConfirmFragment, R.id.slider);
        MockServerSetup.runUntil(slider::isEnabled);
        int paid = server.store().payments.size();
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> server.store().payments.size() > paid
                && ((TextView) activity.findViewById(R.id.statusTextView)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void chooseAWrapping(RecyclerView wrappings, NavController navigation, int screen) throws InterruptedException {
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wrappings.getChildCount() > 2;
        });
        for (int i = 0; i < wrappings.getChildCount() && navigation.getCurrentDestination().getId() == screen; i++) {
            if (wrappings.getChildAt(i).hasOnClickListeners()) {
                wrappings.getChildAt(i).performClick();
            }
        }
    }

    private static MainActivity openTheGiftsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the activities an earlier round started (Robolectric keeps them for the whole test)
        }
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.marketplacePageFragment);
        return activity;
    }

    /** The marketplace tile that shows this text (the page lays its rows out frame by frame, scrolling down). */
    private static View tile(MainActivity activity, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            found = find(activity.findViewById(R.id.navHost), text);
            if (found == null && activity.findViewById(R.id.itemList) != null) {
                activity.findViewById(R.id.itemList).scrollBy(0, 100); // the page's rows below the screen
            }
        }
        assertNotNull("a tile shows " + text, found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The shown text view whose text contains this text, or null. */
    private static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Runs until the navigation shows this screen, then lets its views load and lay out. */
    private static <T extends View> T awaitView(androidx.fragment.app.FragmentActivity activity, NavController navigation, int screen, int view)
            throws InterruptedException {
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() == screen && activity.findViewById(view) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(view);
    }
}
