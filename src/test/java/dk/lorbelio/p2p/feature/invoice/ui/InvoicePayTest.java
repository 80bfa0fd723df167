package dk.lorbelio.p2p.feature.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest;
import dk.lorbelio.p2p.feature.component.datepicker.DatePicker;
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceFragment;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmSuccessFragment;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceFuturePaymentFragment;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextFragment;
import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.ui.MainActivity;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the activity tab: the invoice card's "Pay" opens the invoice in InvoiceActivity on its context
 * screen, filled from the backend replacement; continuing leads to the confirm screen, whose slider pays it
 * today or, with a later date picked, plans the payment; the planned invoice's card opens that plan. From the PIN login,
 * the home screen opens a waiting invoice, which a later date plans; the app reads the answer and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicePayTest {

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

    /** Paid today; a slide let go halfway (the mistake) pays nothing. The receipt's "Invoice open" opens the PDF. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theInvoiceCardsPayOpensTheInvoiceAndTheSliderPaysIt() throws Exception {
        InvoiceActivity invoice = payFromTheList();
        Slider slider = confirmScreen(invoice).requireView().findViewById(R.id.slider);
        slide(slider, false);
        assertEquals(Model.InvoiceStatus.PENDING, server.store().invoices.get("inv-1").status);

        slide(slider, true);
        Model.Invoice paid = server.store().invoices.get("inv-1");
        MockServerSetup.runUntil(() -> paid.status != Model.InvoiceStatus.PENDING);
        assertEquals(Model.InvoiceStatus.PAID, paid.status);
        assertEquals(0, paid.amount.compareTo(server.store().payments.get(paid.paymentId).amount));
        // The issuer asks for direct invoicing: the user leaves that screen, and the receipt shows what was paid.
        Intent consent = MockServerSetup.awaitStarted(invoice, InvoiceDirectConsentActivity.class);
        shadowOf(invoice).receiveResult(consent, Activity.RESULT_CANCELED, null);
        View receipt = confirmScreen(invoice).requireView().findViewById(R.id.receiptPrinter);
        MockServerSetup.runHomeUntil(() -> ActivityTabTest.shows(receipt, "812,50 kr.") && ActivityTabTest.shows(receipt, "Strømselskabet"));
        assertTrue("the receipt shows the amount and the issuer", ActivityTabTest.shows(receipt, "812,50 kr.") && ActivityTabTest.shows(receipt, "Strømselskabet"));
        String open = invoice.getString(R.string.invoice_open);
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(receipt, open) != null);
        View button = ProfileScreens.findText(receipt, open);
        assertTrue("one \"Invoice open\", the receipt's", button.getWidth() > 0
                && !confirmScreen(invoice).requireView().findViewById(R.id.wInvoiceContactDetailsViewPdf).isShown());
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();
        Intent[] viewer = new Intent[1];
        MockServerSetup.runHomeUntil(() -> (viewer[0] = shadowOf(invoice).getNextStartedActivity()) != null);
        byte[] pdf = new byte[1024];
        int read = invoice.getContentResolver().openInputStream(viewer[0].getData()).read(pdf);
        assertTrue("a PDF viewer opens the invoice's PDF", "application/pdf".equals(viewer[0].getType())
                && new String(pdf, 0, read, java.nio.charset.StandardCharsets.ISO_8859_1).contains("2024-0815"));
    }

    @Test
    public void aLaterDatePlansThePaymentAndItsCardOpensThePlan() throws Exception {
        LocalDate later = LocalDate.now(ZoneOffset.UTC).plusDays(3);
        planFor(payFromTheList(), later);
        Model.Invoice planned = server.store().invoices.get("inv-1");
        MockServerSetup.runUntil(() -> planned.status != Model.InvoiceStatus.PENDING);
        assertEquals(Model.InvoiceStatus.SCHEDULED, planned.status);
        assertEquals(later, planned.dueDate);

        MainActivity main = ActivityTabTest.openTheActivityTab();
        ActivityTabTest.clickInRow(main, "Invoice from Strømselskabet", "Invoice from Strømselskabet");
        assertTrue(ActivityTabTest.currentScreen(main) instanceof InvoiceFuturePaymentFragment);
    }

    /** From Bo's PIN login: the home screen opens his waiting invoice of 1.234,75 kr., which a later date plans at the backend. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLaterDatePlansTheInvoiceTheHomeScreenOpens() throws Exception {
        Model.Invoice bill = new Model.Invoice();
        bill.id = "inv-2";
        bill.consumerId = "mock-user-2";
        bill.merchantId = "m-power";
        bill.invoiceNumber = "2024-0816";
        bill.description = "Electricity, December";
        bill.amount = new BigDecimal("1234.75");
        bill.issueDate = LocalDate.now(ZoneOffset.UTC).minusDays(1);
        bill.dueDate = LocalDate.now(ZoneOffset.UTC).plusDays(14);
        bill.createdAt = Instant.now();
        server.store().invoices.put(bill.id, bill);
        HomeActivity home = MockServerSetup.logInToHome("+4522222222", "2222").get();
        InvoiceActivity invoice = continueToConfirm(MockServerSetup.awaitStarted(home, InvoiceActivity.class));
        LocalDate later = LocalDate.now(ZoneOffset.UTC).plusDays(6);
        planFor(invoice, later);
        // The app reads the backend's answer and goes on: it asks whether the issuer may send invoices directly.
        Intent consent = ProfileScreens.awaitStartedForResult(invoice, InvoiceDirectConsentActivity.class).intent;
        assertEquals(Model.InvoiceStatus.SCHEDULED, bill.status);
        assertEquals(later, bill.dueDate);
        // The user leaves that screen; the app's last screen says the payment is planned, and its button ends the flow.
        shadowOf(invoice).receiveResult(consent, Activity.RESULT_CANCELED, null);
        String okText = invoice.getString(R.string.invoice_confirm_success_ok);
        MockServerSetup.runHomeUntil(() -> confirmScreen(invoice) instanceof InvoiceConfirmSuccessFragment
                && ProfileScreens.findText(confirmScreen(invoice).requireView(), okText) != null
                && ProfileScreens.findText(confirmScreen(invoice).requireView(), okText).getWidth() > 0);
        assertTrue("the screen says the payment is planned", ActivityTabTest.shows(confirmScreen(invoice).requireView(), "is planned"));
        TextView ok = ProfileScreens.findText(confirmScreen(invoice).requireView(), okText);
        assertEquals("no blank line on the last screen", "[]", MockServerSetup.blankLines(invoice.getWindow().getDecorView()).toString());
        assertTrue(ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        assertTrue(invoice.isFinishing());
    }

    /** The context screen's "Reject", confirmed on its prompt, rejects the invoice at the backend. */
    @Test
    public void theContextScreensRejectRejectsTheInvoice() throws Exception {
        MainActivity main = ActivityTabTest.openTheActivityTab();
        ActivityTabTest.clickInRow(main, "Invoice from Strømselskabet", "Pay");
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment context = invoice.getNavigator().getCurrentFragment();
        TextView title = context.requireView().findViewById(R.id.invoiceTotalTitle);
        MockServerSetup.runHomeUntil(() -> title.getText().toString().contains("Strømselskabet"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app takes one tap a second
        context.requireView().findViewById(R.id.rejectInvoice).performClick();
        Intent prompt = MockServerSetup.awaitStarted(invoice, DarkPromptActivity.class);
        shadowOf(invoice).receiveResult(prompt, Activity.RESULT_OK, new Intent());
        Model.Invoice rejected = server.store().invoices.get("inv-1");
        MockServerSetup.runUntil(() -> rejected.status != Model.InvoiceStatus.PENDING);
        assertEquals(Model.InvoiceStatus.REJECTED, rejected.status);
    }

    /** The confirm screen's date picker set to this date, and the slide. */
    private static void planFor(InvoiceActivity invoice, LocalDate date) throws InterruptedException {
        DatePicker datePicker = confirmScreen(invoice).requireView().findViewById(R.id.datePicker);
        MockServerSetup.runHomeUntil(() -> datePicker.getDueDate() != null); // the invoice's last day, once bound
        datePicker.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the dialog hands the date on
        slide(confirmScreen(invoice).requireView().findViewById(R.id.slider), true);
    }

    /** The activity tab's invoice card, its "Pay", and the invoice's context screen continued to the confirm screen. */
    private static InvoiceActivity payFromTheList() throws Exception {
        MainActivity main = ActivityTabTest.openTheActivityTab();
        ActivityTabTest.clickInRow(main, "Invoice from Strømselskabet", "Pay");
        return continueToConfirm(shadowOf(main).getNextStartedActivity());
    }

    /** The invoice opened, its context screen continued to the confirm screen. */
    private static InvoiceActivity continueToConfirm(Intent opened) throws Exception {
        assertEquals(InvoiceActivity.class.getName(), opened.getComponent().getClassName());
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, opened).setup().get();
        Fragment context = activity.getNavigator().getCurrentFragment();
        assertTrue(context instanceof InvoiceContextFragment);
        TextView title = context.requireView().findViewById(R.id.invoiceTotalTitle);
        MockServerSetup.runHomeUntil(() -> title.getText().toString().contains("Strømselskabet"));
        assertEquals("Invoice from Strømselskabet", title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app takes one tap a second
        TextView due = context.requireView().findViewById(R.id.tv_label_invoice_due_date);
        assertTrue("the due date and the total are labelled", due.getText().toString().equals("Due date")
                && ActivityTabTest.shows(next(context.requireView().findViewById(R.id.tv_label_invoice_total)), "kr."));
        TextView dueDate = (TextView) next(due);
        assertTrue("the due date shows", dueDate.getText().toString().matches(".*\\d.*") && dueDate.getWidth() > 0);
        assertTrue("the toolbar on top, the title above the total", y(activity.findViewById(R.id.toolbar)) < y(context.requireView())
                && y(title) < y(next(context.requireView().findViewById(R.id.tv_label_invoice_total))));
        assertEquals("no blank line on the invoice", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView()).toString());
        context.requireView().findViewById(R.id.confirmInvoice).performClick();
        MockServerSetup.runHomeUntil(() -> activity.getNavigator().getCurrentFragment() instanceof ConfirmInvoiceFragment);
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof ConfirmInvoiceFragment);
        Slider slider = confirmScreen(activity).requireView().findViewById(R.id.slider);
        MockServerSetup.runUntil(slider::isEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The slider and the payment source button are shared parts; the receipt is not printed yet.
        assertEquals("no blank line on the confirm screen", "[]", MockServerSetup.blankLines(activity.getWindow().getDecorView(),
                slider, confirmScreen(activity).requireView().findViewById(R.id.wPaymentSource),
                confirmScreen(activity).requireView().findViewById(R.id.receiptPrinter)).toString());
        return activity;
    }

    /** The view after this one in its parent: a label's value. */
    private static View next(View label) {
        ViewGroup parent = (ViewGroup) label.getParent();
        return parent.getChildAt(parent.indexOfChild(label) + 1);
    }

    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static Fragment confirmScreen(InvoiceActivity activity) {
        return activity.getNavigator().getCurrentFragment();
    }

    /** Slides the slider to its end, or lets it go halfway. */
    private static void slide(Slider slider, boolean toTheEnd) throws InterruptedException {
        MockServerSetup.runUntil(slider::isEnabled);
        assertTrue(slider.getWidth() > 0 && slider.getHeight() > 0);
        SeekBar seekBar = slider.findViewById(R.id.sb_slider);
        seekBar.setProgress(toTheEnd ? seekBar.getMax() : seekBar.getMax() / 2);
        slider.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
