package dk.lorbelio.p2p.feature.gifts.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftsActivity;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptFragment;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.utils.AppPreferences;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Buying a gift and a money gift from the Gifts tab after the PIN login on a phone (HomeActivity, with the user's toggles). The marketplace page
 * shows its action buttons and tiles; a gift card's tile opens its product in GiftsActivity, which the buyer orders,
 * wraps (the wrapping's animation plays: a theme the app has), greets (the greeting's field and buttons show whole below
 * the animation, as do the money gift's), sends and pays for (after accepting the seller's
 * terms: the overview's button waits for them). Bo sends his card to Carla by MobilePay (the receiver card opens the
 * contact picker, where her number is chosen; its receipt offers no voucher); Carla sends hers as a code, and its receipt's voucher button shows the code
 * the backend replacement holds. The money gift's tile goes on to the wrappings (toGiftsWrapping), a wrapping opens
 * the money gift (MoneyGiftsActivity), where an amount of 0 is refused; Anna sends 150 kr. to Carla and the receipt shows
 * (her Gifts tab first opens the gifts she has not opened yet). Carla's Gifts tab then opens both gifts to her.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BuyGiftScreenTest {

    private BackendServer server;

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
    public void boBuysAGiftCardAndAnnaSendsAMoneyGiftToCarlaWhoOpensBoth() throws Exception {
        GiftsActivity bos = buy(MockServerSetup.logInToHome("+4522222222", "2222").get(), "250 kr. for books", new BigDecimal("250.00"), "Happy birthday", "33333333");
        assertEquals("an in-app gift's receipt offers no voucher", View.GONE,
                find(bos.findViewById(R.id.receipt), bos.getString(R.string.gift_receipt_show_voucher)).getVisibility());
        Model.Gift card = giftWith("Happy birthday");
        Model.Gift money = sendMoneyGift(MockServerSetup.logInToHome("+4511111111", "1111").get(), "150", "Tak for hjælpen", "33333333");
        assertEquals("mock-user-3", card.receiverId);
        assertEquals("mock-user-3", money.receiverId);

        HomeActivity carlas = MockServerSetup.logInToHome("+4533333333", "3333").get();
        carlas.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.marketplacePageFragment);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult started = ProfileScreens.awaitStartedForResult(carlas, ReceiveGiftActivity.class);
            ReceiveGiftActivity receive = Robolectric.buildActivity(ReceiveGiftActivity.class, started.intent).setup().get();
            Model.Gift gift = server.store().gifts.get(started.intent.getStringExtra("KEY_GIFT_ID"));
            MockServerSetup.runHomeUntil(() -> gift.status == Model.GiftStatus.OPENED && receive.findViewById(R.id.lavContainer) != null);
            assertEquals(Model.GiftStatus.OPENED, gift.status);
            assertTrue("the wrapping's animation plays", ((ViewGroup) receive.findViewById(R.id.lavContainer)).getChildCount() > 0);
            opened.add(gift.id);
            shadowOf(carlas).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        }
        assertEquals(Set.of(card.id, money.id), opened);
    }

    @Test
    public void aGiftCardBoughtAsACodeShowsItsCodeOnTheVoucher() throws Exception {
        GiftsActivity activity = buy(MockServerSetup.logInToHome("+4533333333", "3333").get(), "Coffee for 100 kr.", new BigDecimal("100.00"),
                "Tak", null);
        Model.Gift gift = giftWith("Tak");
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // printed
        View showTheVoucher = find(activity.findViewById(R.id.receipt), activity.getString(R.string.gift_receipt_show_voucher));
        showTheVoucher.requestRectangleOnScreen(new android.graphics.Rect(0, 0, showTheVoucher.getWidth(), showTheVoucher.getHeight()), true); // scrolled to
        shadowOf(Looper.getMainLooper()).idle();
        sized(showTheVoucher).performClick();
        awaitView(activity, navigation, R.id.giftsVoucherFragment, R.id.voucherShareView);
        String shown = gift.redeemCode.replaceAll("(..)(?!$)", "$1-");
        assertNotNull("the voucher shows " + shown, find(activity.findViewById(R.id.navHostFragment), shown));
        assertTrue("the code's label stands above the code", MockServerSetup.above(activity.findViewById(R.id.tvRedeemCodeLabel),
                find(activity.findViewById(R.id.navHostFragment), shown)));
        assertEquals("the voucher shows no blank line", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
    }

    /**
     * On a phone: Bo cancels the gift card he bought from its receipt (its activity row, which opens the receipt reading
     * status, amount, receiver, date, then its summary; the toolbar's Cancel, the prompt's yes); its row then opens the
     * refund receipt, which shows the amount.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aCancelledGiftsRowOpensItsRefundReceiptWithTheAmount() throws Exception {
        buy(MockServerSetup.logInToHome("+4522222222", "2222").get(), "250 kr. for books", new BigDecimal("250.00"), "Til lykke", "33333333");
        Model.Gift gift = giftWith("Til lykke");
        HomeActivity bo = MockServerSetup.logInToHome("+4522222222", "2222").get();
        bo.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        ActivityTabTest.clickInRow(bo, "Til lykke", "Til lykke");
        Toolbar toolbar = bo.findViewById(R.id.toolbar);
        MockServerSetup.runHomeUntil(() -> toolbar.getMenu().findItem(R.id.action_cancel) != null && toolbar.getHeight() > 0);
        View gifts = bo.findViewById(R.id.rGiftsReceipt);
        String status = bo.getString(R.string.gifts_receipt_status_success);
        MockServerSetup.runHomeUntil(() -> shownText(gifts, status) != null && shownText(gifts, "Carla Christensen") != null);
        View[] order = {shownText(gifts, status), shownText(gifts, "250"), shownText(gifts, "Carla Christensen"), shownText(gifts, " · "),
                shownText(gifts, bo.getString(R.string.purchase_summary_total))};
        for (int i = 1; i < order.length; i++) {
            assertTrue("the gift receipt reads status, amount, receiver, date, then its summary: " + i, MockServerSetup.above(order[i - 1], order[i]));
        }
        toolbar.getMenu().performIdentifierAction(R.id.action_cancel, 0);
        ShadowActivity.IntentForResult toPrompt = ProfileScreens.awaitStartedForResult(bo, DarkPromptActivity.class);
        DarkPromptActivity prompt = Robolectric.buildActivity(DarkPromptActivity.class, toPrompt.intent).setup().get();
        String yes = bo.getString(R.string.gift_activities_delete_prompt_primary_button);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.composeNode(prompt.getWindow().getDecorView(), yes) != null);
        ProfileScreens.tapCompose(prompt.getWindow().getDecorView(), yes);
        shadowOf(bo).receiveResult(toPrompt.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        MockServerSetup.runHomeUntil(() -> gift.status == Model.GiftStatus.CANCELLED);
        assertEquals(Model.GiftStatus.CANCELLED, gift.status);

        HomeActivity again = MockServerSetup.logInToHome("+4522222222", "2222").get();
        again.findViewById(R.id.bottomNavigationView).findViewById(R.id.activityListFragment).performClick();
        ActivityTabTest.clickInRow(again, "Til lykke", "Til lykke");
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(again) instanceof GiftsRefundReceiptFragment
                && shownText(again.findViewById(R.id.rGiftsRefundReceipt), "250") != null);
        View receipt = again.findViewById(R.id.rGiftsRefundReceipt);
        assertTrue("the refund receipt shows the amount above its date", MockServerSetup.above(shownText(receipt, "250"), shownText(receipt, " · ")));
    }

    /** The paid gift with this greeting. */
    private Model.Gift giftWith(String greeting) {
        return server.store().gifts.values().stream().filter(g -> g.paymentId != null && greeting.equals(g.message)).findFirst().orElseThrow();
    }

    /** A gift card from its tile on the Gifts tab, sent to the receiver's number by MobilePay, or as a code (null); its screen. */
    private GiftsActivity buy(HomeActivity home, String tileText, BigDecimal price, String greetingText, String receiver) throws Exception {
        openTheGiftsTab(home);
        tile(home, tileText).performClick();
        Intent product = ProfileScreens.awaitStartedForResult(home, GiftsActivity.class).intent;
        GiftsActivity activity = Robolectric.buildActivity(GiftsActivity.class, product).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).hasOnClickListeners());
        assertFalse("no second, wordless amount selector", activity.findViewById(R.id.amountQuantitySelector).isShown());
        activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).performClick();

        RecyclerView wrappings = awaitView(activity, navigation, R.id.giftsWrappingFragment, R.id.rvWrappings);
        chooseAWrapping(wrappings, navigation, R.id.giftsWrappingFragment);

        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        assertTrue("the wrapping's animation plays", ((ViewGroup) animation.findViewById(R.id.lavContainer)).getChildCount() > 0);
        sized(((ViewGroup) animation.getParent()).getChildAt(4)).performClick(); // continue: the greeting card opens
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.greetingInput) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the greeting shows no blank line", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
        TextView greeting = sized(activity.findViewById(R.id.greetingInput));
        greeting.setText(greetingText);
        sized(((ViewGroup) greeting.getParent()).getChildAt(2)).performClick(); // the card's confirm

        deliverAndPay(activity, navigation, receiver);
        Model.Gift gift = giftWith(greetingText);
        assertEquals(Model.GiftStatus.DELIVERED, gift.status);
        assertEquals(0, price.compareTo(server.store().payments.get(gift.paymentId).amount));
        assertEquals(server.store().userByPhone(AppPreferences.getInstance().getPhoneNumber()).id, gift.senderId);
        assertNotNull("the receipt shows", find(activity.findViewById(R.id.receipt), activity.getString(R.string.gifts_receipt_status_success)));
        return activity;
    }

    private Model.Gift sendMoneyGift(HomeActivity home, String amount, String greetingText, String receiver) throws Exception {
        openTheGiftsTab(home);
        tile(home, "Give an amount of your choice").performClick();
        RecyclerView[] wrappings = {null};
        MockServerSetup.runHomeUntil(() -> (wrappings[0] = home.findViewById(R.id.rvWrappings)) != null && wrappings[0].getChildCount() >= 3);
        View wrapping = null;
        for (int i = 0; i < wrappings[0].getChildCount() && wrapping == null; i++) {
            wrapping = wrappings[0].getChildAt(i).hasOnClickListeners() ? wrappings[0].getChildAt(i) : null;
        }
        wrapping.performClick();
        Intent moneyGift = ProfileScreens.awaitStartedForResult(home, MoneyGiftsActivity.class).intent;
        MoneyGiftsActivity activity = Robolectric.buildActivity(MoneyGiftsActivity.class, moneyGift).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        assertTrue("the wrapping's animation plays", ((ViewGroup) animation.findViewById(R.id.lavContainer)).getChildCount() > 0);
        sized(((ViewGroup) animation.getParent()).getChildAt(4)).performClick(); // the amount and greeting card opens
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.etAmount) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText amountInput = sized(activity.findViewById(R.id.etAmount));
        assertEquals("the amount and greeting show no blank line", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
        ((EditText) sized(activity.findViewById(R.id.etGreeting))).setText(greetingText);
        int moneyGiftsBefore = server.store().moneyGifts.size();
        amountInput.setText("0");
        confirmTheAmount(activity);
        String invalid = activity.getString(R.string.money_gift_amount_invalid);
        MockServerSetup.runHomeUntil(() -> find(activity.getWindow().getDecorView(), invalid) != null);
        assertNotNull("an amount of 0 is refused", find(activity.getWindow().getDecorView(), activity.getString(R.string.money_gift_amount_invalid)));
        assertEquals(moneyGiftsBefore, server.store().moneyGifts.size());
        assertEquals(R.id.giftGreetingConfigurationFragment, navigation.getCurrentDestination().getId());
        amountInput.setText(amount);
        confirmTheAmount(activity);

        deliverAndPay(activity, navigation, receiver);
        Model.Gift gift = giftWith(greetingText);
        Model.MoneyGift sent = server.store().moneyGifts.get(gift.giftItemId);
        assertEquals(server.store().userByPhone(AppPreferences.getInstance().getPhoneNumber()).id, sent.senderId);
        assertEquals(0, new BigDecimal(amount).compareTo(sent.amount));
        assertEquals(0, sent.amount.compareTo(server.store().payments.get(gift.paymentId).amount));
        assertNotNull("the receipt shows", find(activity.findViewById(R.id.receipt), activity.getString(R.string.gifts_receipt_status_success)));
        assertNull("the receipt shows no missing value", shownText(activity.findViewById(R.id.receipt), "null"));
        return gift;
    }

    @Test
    public void theProductsCloseButtonClosesIt() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4522222222", "2222").get();
        openTheGiftsTab(home);
        tile(home, "250 kr. for books").performClick();
        GiftsActivity activity = Robolectric.buildActivity(GiftsActivity.class,
                ProfileScreens.awaitStartedForResult(home, GiftsActivity.class).intent).setup().get();
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).hasOnClickListeners());
        ViewGroup toolbar = activity.findViewById(R.id.navHostFragment).findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the action bar prepares its menu
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton && toolbar.getChildAt(i).isShown()) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the product's close button closes it", activity.isFinishing());
    }

    /** Tapping the code option's card on the delivery options chooses sending the gift as a code. */
    @Test
    public void theCodeCardChoosesTheCode() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4522222222", "2222").get();
        openTheGiftsTab(home);
        tile(home, "250 kr. for books").performClick();
        GiftsActivity activity = Robolectric.buildActivity(GiftsActivity.class,
                ProfileScreens.awaitStartedForResult(home, GiftsActivity.class).intent).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).hasOnClickListeners());
        activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).performClick();
        chooseAWrapping(awaitView(activity, navigation, R.id.giftsWrappingFragment, R.id.rvWrappings), navigation, R.id.giftsWrappingFragment);
        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        ((ViewGroup) animation.getParent()).getChildAt(4).performClick(); // continue: the greeting card opens
        MockServerSetup.runHomeUntil(() -> activity.findViewById(R.id.greetingInput) != null);
        TextView greeting = activity.findViewById(R.id.greetingInput);
        greeting.setText("Tak");
        ((ViewGroup) greeting.getParent()).getChildAt(2).performClick(); // the card's confirm

        awaitView(activity, navigation, R.id.deliveryOptionsFragment, R.id.deliveryOptionsGroup);
        android.widget.RadioButton code = activity.findViewById(R.id.rbSendViaCode);
        View card = code;
        while (!(card instanceof androidx.cardview.widget.CardView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the code option is chosen", code.isChecked());
    }

    @Test
    public void theGiftsTabShowsTheMarketplaceTilesAndItsButtons() throws Exception {
        MockServerSetup.logIn("+4522222222", "2222");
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
        sized(confirm).performClick();
        settle();
    }

    /** A view the user sees whole on the screen, not squeezed below its least height, so can tap or type in. */
    private static <T extends View> T sized(T view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view + " shows whole", view.getHeight() > 0 && view.getHeight() >= view.getMinimumHeight()
                && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() == view.getWidth());
        return view;
    }

    /** Lets the screens answer: the backend's calls run off the main looper, whose clock moves on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The delivery, by MobilePay to the receiver's number (the receiver card opens the contact picker, where the number is
     * typed) or by code (null: the picker is left), the overview (its button waits for the terms) and the slide to pay with
     * the card.
     */
    private void deliverAndPay(androidx.fragment.app.FragmentActivity activity, NavController navigation, String receiver) throws Exception {
        View group = awaitView(activity, navigation, R.id.deliveryOptionsFragment, R.id.deliveryOptionsGroup);
        ((ViewGroup) activity.findViewById(R.id.rbSendViaMobilePay).getParent()).getChildAt(5).performClick(); // receiver
        ShadowActivity.IntentForResult toPicker = ProfileScreens.awaitStartedForResult(activity, ContactPickerActivity.class);
        if (receiver == null) {
            activity.findViewById(R.id.rbSendViaCode).performClick();
        } else {
            ProfileScreens.pickNumber(activity, toPicker, receiver);
            activity.findViewById(R.id.rbSendViaMobilePay).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // (the receiver's name line is filled once a receiver is chosen)
        assertEquals("the delivery options show no blank line", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView(),
                receiver == null ? activity.findViewById(R.id.contactNameText) : null).toString());
        ((ViewGroup) group.getParent()).getChildAt(9).performClick(); // continue

        awaitView(activity, navigation, R.id.purchaseOverviewFragment, R.id.bContinue);
        TextView preview = (TextView) find(activity.findViewById(R.id.navHostFragment), activity.getString(R.string.gifts_preview_gift));
        assertTrue("the preview button shows its words", preview.getId() == R.id.roundedDrawableText && preview.getWidth() > 0);
        assertFalse("the overview waits for the terms", activity.findViewById(R.id.bContinue).isEnabled());
        activity.findViewById(R.id.externalSellerCheckBox).performClick();
        ProfileScreens.pass(1000); // the app takes one tap a second
        activity.findViewById(R.id.mobilePayCheckBox).performClick();
        MockServerSetup.runHomeUntil(activity.findViewById(R.id.bContinue)::isEnabled);
        assertTrue("the terms accepted", activity.findViewById(R.id.bContinue).isEnabled());
        // (the e-money note is written for a gift sent as a code)
        assertEquals("the overview shows no blank line", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView(),
                receiver == null ? null : activity.findViewById(R.id.eMoneyInfoText)).toString());
        activity.findViewById(R.id.bContinue).performClick();

        Slider slider = awaitView(activity, navigation, R.id.giftsConfirmFragment, R.id.slider);
        MockServerSetup.runHomeUntil(slider::isEnabled);
        int paid = server.store().payments.size();
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runHomeUntil(() -> server.store().payments.size() > paid
                && ((TextView) activity.findViewById(R.id.statusTextView)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // (the sellers' terms are written by posts the receipt queues after its status line, late on a busy machine)
        MockServerSetup.runHomeUntil(() -> MockServerSetup.blankLines(activity.findViewById(R.id.rpReceipt)).isEmpty());
        assertEquals("the receipt shows no blank line", "[]", MockServerSetup.blankLines(activity.findViewById(R.id.rpReceipt)).toString());
    }

    private static void chooseAWrapping(RecyclerView wrappings, NavController navigation, int screen) throws InterruptedException {
        MockServerSetup.runHomeUntil(() -> wrappings.getChildCount() > 2);
        for (int i = 0; i < wrappings.getChildCount() && navigation.getCurrentDestination().getId() == screen; i++) {
            if (wrappings.getChildAt(i).hasOnClickListeners()) {
                wrappings.getChildAt(i).performClick();
            }
        }
    }

    /** The Gifts tab of the home screen (what it started before, such as the gifts the user has not opened, is passed over). */
    private static void openTheGiftsTab(HomeActivity home) {
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // the activities an earlier round started (Robolectric keeps them for the whole test)
        }
        home.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.marketplacePageFragment);
    }

    /** The marketplace tile that shows this text (the page lays its rows out frame by frame, scrolling down). */
    private static View tile(HomeActivity activity, String text) throws InterruptedException {
        View[] found = {null};
        MockServerSetup.runUntil("a tile showing " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            found[0] = find(activity.findViewById(R.id.navHostFragment), text);
            if (found[0] == null && activity.findViewById(R.id.itemList) != null) {
                activity.findViewById(R.id.itemList).scrollBy(0, 100); // the page's rows below the screen
            }
            return found[0] != null;
        });
        while (!(found[0].getParent() instanceof RecyclerView)) {
            found[0] = (View) found[0].getParent();
        }
        return found[0];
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
        MockServerSetup.runHomeUntil(() -> navigation.getCurrentDestination().getId() == screen && activity.findViewById(view) != null);
        assertEquals(activity.getResources().getResourceEntryName(screen), screen, navigation.getCurrentDestination().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(view);
    }
}
