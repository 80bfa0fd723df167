package dk.lorbelio.p2p.feature.gifts.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;
import dk.lorbelio.p2p.ui.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J27 from the screens: the Gifts tab shows the marketplace page's tiles and buttons; GiftsActivity opens on a
 * marketplace product as the marketplace page does; the buyer orders it, picks a wrapping, writes the greeting,
 * chooses delivery by code (the other card's receiver opens the contact picker), accepts the terms and slides to
 * pay with her card. The backend replacement holds the gift as delivered, paid and with the greeting.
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
    public void aMarketplaceProductIsBoughtAsAGift() throws Exception {
        GiftsActivity activity = Robolectric.buildActivity(GiftsActivity.class, GiftsActivity.GiftsIntentFactory
                .createIntentWithArgs(BaseApplication.getInstance(), 0, "prod-books-250", null, "", false, "")).setup().get();
        NavController navigation = Navigation.findNavController(activity, R.id.navHostFragment);
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).hasOnClickListeners());
        activity.findViewById(R.id.amountSelector).findViewById(R.id.confirmButton).performClick();

        RecyclerView wrappings = awaitView(activity, navigation, R.id.giftsWrappingFragment, R.id.rvWrappings);
        MockServerSetup.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wrappings.getChildCount() > 2;
        });
        for (int i = 0; i < wrappings.getChildCount() && navigation.getCurrentDestination().getId() == R.id.giftsWrappingFragment; i++) {
            if (wrappings.getChildAt(i).hasOnClickListeners()) {
                wrappings.getChildAt(i).performClick();
            }
        }

        View animation = awaitView(activity, navigation, R.id.giftGreetingConfigurationFragment, R.id.gavAnimation);
        ((ViewGroup) animation.getParent()).getChildAt(2).performClick(); // continue: the greeting card opens
        MockServerSetup.runUntil(() -> activity.findViewById(R.id.greetingInput) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView greeting = activity.findViewById(R.id.greetingInput);
        greeting.setText("Happy birthday");
        ((ViewGroup) greeting.getParent()).getChildAt(2).performClick(); // the card's confirm

        View group = awaitView(activity, navigation, R.id.deliveryOptionsFragment, R.id.deliveryOptionsGroup);
        ((ViewGroup) activity.findViewById(R.id.rbSendViaMobilePay).getParent()).getChildAt(0).performClick(); // receiver
        MockServerSetup.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ContactPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rbSendViaCode).performClick();
        ((ViewGroup) group.getParent()).getChildAt(2).performClick(); // continue

        awaitView(activity, navigation, R.id.purchaseOverviewFragment, R.id.bContinue);
        activity.findViewById(R.id.externalSellerCheckBox).performClick();
        activity.findViewById(R.id.mobilePayCheckBox).performClick();
        activity.findViewById(R.id.bContinue).performClick();

        Slider slider = awaitView(activity, navigation, R.id.giftsConfirmFragment, R.id.slider);
        MockServerSetup.runUntil(slider::isEnabled);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MockServerSetup.runUntil(() -> server.store().gifts.values().stream().anyMatch(g -> g.paymentId != null));

        Model.Gift gift = server.store().gifts.values().stream().filter(g -> g.paymentId != null).findFirst().orElse(null);
        assertNotNull(gift);
        assertEquals("mock-user-2", gift.senderId);
        assertEquals("Happy birthday", gift.message);
        assertEquals(Model.GiftStatus.DELIVERED, gift.status);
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

    /** Runs until the navigation shows this screen, then lets its views load and lay out. */
    private static <T extends View> T awaitView(GiftsActivity activity, NavController navigation, int screen, int view)
            throws InterruptedException {
        MockServerSetup.runUntil(() -> navigation.getCurrentDestination().getId() == screen && activity.findViewById(view) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(view);
    }
}
