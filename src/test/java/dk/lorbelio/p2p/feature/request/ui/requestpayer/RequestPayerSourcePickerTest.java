package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mvi.TrackingManager;

import backend.BackendServer;
import backend.state.Model.MoneyRequest;
import backend.state.Model.RequestStatus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ViewIds;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.widget.TextDialogFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the home screen after log-in: the request to pay (Bo's, from its toast) opens its confirm
 * screen; the payment-source button opens the picker, which lists the card and the account; the
 * account chosen there pays the request when the user slides. Its message button, worded for what it does, shows Bo's
 * message. A request cancelled meanwhile is refused (the toast's Pay).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPayerSourcePickerTest {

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
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theAccountChosenInThePickerPaysTheRequest() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        Fragment confirm = openTheRequest(home);
        Button message = confirm.requireView().findViewById(R.id.bRequestMessage);
        MockServerSetup.runHomeUntil(() -> confirm.requireView().<Slider>findViewById(R.id.slider).isEnabled());
        assertEquals("the button says what it does", "Show message", message.getText().toString());
        assertTrue("the button shows on the phone's screen", message.isShown() && message.getHeight() > 0
                && message.getGlobalVisibleRect(new android.graphics.Rect()));
        message.performClick();
        MockServerSetup.runHomeUntil(() -> dialog(confirm) != null && find(dialog(confirm).requireView(), "Biograf") != null);
        assertNotNull("it shows Bo's message", find(dialog(confirm).requireView(), "Biograf"));
        dialog(confirm).dismiss();
        Fragment button = confirm.getChildFragmentManager().findFragmentById(R.id.wPaymentSource);
        MockServerSetup.runHomeUntil(() -> find(button.requireView(), "Visa") != null);

        button.requireView().findViewById(ViewIds.selectPaymentSourceButton).performClick();
        MockServerSetup.runHomeUntil(() -> sheet(confirm) != null && find(sheet(confirm).requireView(), "Lønkonto") != null);
        click(find(sheet(confirm).requireView(), "Lønkonto"));

        Slider slider = confirm.requireView().findViewById(R.id.slider);
        MockServerSetup.runHomeUntil(slider::isEnabled);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        MoneyRequest request = server.store().requests.get("req-1");
        MockServerSetup.runHomeUntil(() -> request.status == RequestStatus.PAID);

        assertEquals(RequestStatus.PAID, request.status);
        assertEquals("acct-1", server.store().payments.get(request.paymentId).senderSourceId);
    }

    /** Bo cancels his request while Anna's screen to pay it is open: her slide pays nothing, and the app says it is cancelled. */
    @Test
    public void aRequestCancelledMeanwhileIsRefusedWithTheAppsText() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        Slider slider = openTheRequest(home).requireView().findViewById(R.id.slider);
        MockServerSetup.runHomeUntil(slider::isEnabled);
        MoneyRequest request = server.store().requests.get("req-1");
        int payments;
        synchronized (server.store()) {
            request.status = RequestStatus.CANCELLED;
            payments = server.store().payments.size();
        }
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(seekBar.getMax());
        slider.onStopTrackingTouch(seekBar);
        String cancelled = home.getString(R.string.p2p_11102);
        MockServerSetup.runHomeUntil(() -> find(home.getWindow().getDecorView(), cancelled) != null);

        assertNotNull(find(home.getWindow().getDecorView(), cancelled));
        assertEquals(payments, server.store().payments.size());
    }

    /** A picker cancelled by Back, a tap outside or a swipe tells its caller once. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aCancelledPickerReportsItsDismissalOnce() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        int[] dismissed = {0};
        PaymentSourcePickerSheet sheet = picker(() -> dismissed[0]++);
        sheet.show(home.getSupportFragmentManager(), PaymentSourcePickerSheet.Companion.getTag());
        MockServerSetup.runHomeUntil(() -> sheet.getDialog() != null && sheet.getView() != null);
        sheet.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, dismissed[0]);
    }

    /** A picker open when its screen is recreated (turned, or restored) is not left without its sources and callbacks. */
    @Test
    public void aPickerRecreatedWithTheScreenIsNotLeftEmpty() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        picker(() -> 0).show(main.get().getSupportFragmentManager(), PaymentSourcePickerSheet.Companion.getTag());
        MockServerSetup.runHomeUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag(PaymentSourcePickerSheet.Companion.getTag()) != null);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment left = main.get().getSupportFragmentManager().findFragmentByTag(PaymentSourcePickerSheet.Companion.getTag());
        assertTrue("no sheet is left without its sources and callbacks", left == null || !left.isAdded());
    }

    /** A message dialog open when its screen is recreated (turned, or restored) still shows its message. */
    @Test
    public void aMessageDialogRecreatedWithTheScreenKeepsItsText() throws Exception {
        MockServerSetup.logIn("+4511111111", "1111");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        new TextDialogFragment.Builder().setText("Biograf").build().show(main.get().getSupportFragmentManager(), "message");
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(main.get().getSupportFragmentManager().findFragmentByTag("message").requireView(), "Biograf"));
    }

    /** Choosing another card takes the border off the card chosen before. */
    @Test
    public void choosingAnotherCardClearsTheOldCardsBorder() throws Exception {
        HomeActivity home = MockServerSetup.logInToHome("+4511111111", "1111").get();
        PaymentSourcePickerSheet sheet = new PaymentSourcePickerSheet.Builder(Arrays.asList(
                new PaymentSource.Card("c1", true, true, "A", "", "", "", Calendar.getInstance(), false, false),
                new PaymentSource.Card("c2", true, false, "B", "", "", "", Calendar.getInstance(), false, false)),
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, source -> Unit.INSTANCE, error -> Unit.INSTANCE, () -> Unit.INSTANCE,
                new TrackingManager(), false).build();
        sheet.show(home.getSupportFragmentManager(), PaymentSourcePickerSheet.Companion.getTag());
        MockServerSetup.runHomeUntil(() -> sheet.getView() != null && sheet.requireView().<RecyclerView>findViewById(ViewIds.recyclerView).getChildCount() > 3);
        RecyclerView list = sheet.requireView().findViewById(ViewIds.recyclerView);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(ViewIds.cardItem).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.cardContainer).getBackground());
    }

    /** The request's toast on the home screen opens the screen to pay it. */
    private static Fragment openTheRequest(HomeActivity home) throws InterruptedException {
        View[] toast = {null};
        MockServerSetup.runHomeUntil(() -> (toast[0] = find(home.getWindow().getDecorView(), "Bo Berg requests money")) != null);
        click(toast[0]);
        MockServerSetup.runHomeUntil(() -> MockServerSetup.currentScreen(home) instanceof RequestPayerConfirmFragment);
        return MockServerSetup.currentScreen(home);
    }

    private static PaymentSourcePickerSheet picker(java.util.function.IntSupplier onDismiss) {
        return new PaymentSourcePickerSheet.Builder(Collections.emptyList(), () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                source -> Unit.INSTANCE, error -> Unit.INSTANCE, () -> {
                    onDismiss.getAsInt();
                    return Unit.INSTANCE;
                }, new TrackingManager(), false).build();
    }

    private static TextDialogFragment dialog(Fragment confirm) {
        for (Fragment f : confirm.getParentFragmentManager().getFragments()) {
            if (f instanceof TextDialogFragment && f.getView() != null) {
                return (TextDialogFragment) f;
            }
        }
        return null;
    }

    private static Fragment sheet(Fragment confirm) {
        for (Fragment f : confirm.getChildFragmentManager().getFragments()) {
            if (f instanceof PaymentSourcePickerSheet && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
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
}
