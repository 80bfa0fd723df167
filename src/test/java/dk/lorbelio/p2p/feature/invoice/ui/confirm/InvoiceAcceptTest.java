package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.mvi.TrackingManager;
import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepositoryModule;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepositoryProvider;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceServiceModule;
import dk.lorbelio.p2p.feature.invoice.repository.model.PaymentSummary;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The invoice confirm screen's view model loads the invoice's payment summary from the backend
 * replacement; the slider's confirmation with a card and today's date pays the invoice there from
 * that card.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAcceptTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void confirmingTheInvoiceTodayPaysItFromTheChosenCard() {
        InvoiceRepositoryProvider provider = new InvoiceRepositoryProvider();
        ConfirmInvoiceViewModel viewModel = new ConfirmInvoiceViewModel(InvoiceRepositoryModule.provideInvoiceRepository(provider,
                InvoiceServiceModule.provideInvoiceService(provider, Dispatchers.getIO())), "inv-1", "m-power", new TrackingManager());
        waitFor(() -> viewModel.getPaymentSummary().getValue() != null || viewModel.getPaymentSummaryError().getValue() != null);
        PaymentSummary.Error error = viewModel.getPaymentSummaryError().getValue();
        assertNotNull(error == null ? "" : error + " " + error.getServiceError().getErrorType() + " " + error.getServiceError().getCode()
                + " " + error.getServiceError().getTechnicalDescription(), viewModel.getPaymentSummary().getValue());
        assertEquals("inv-1", viewModel.getPaymentSummary().getValue().getInvoiceId());

        viewModel.setPaymentSource(new PaymentSource.Card("card-1", true, false, "Visa", "VISA", "", "",
                Calendar.getInstance(), false, false));
        viewModel.onConfirmed(new Date(), true);
        Model.Invoice invoice = server.store().invoices.get("inv-1");
        waitFor(() -> invoice.status != Model.InvoiceStatus.PENDING || viewModel.getAcceptErrors().getValue() != null);

        assertEquals(String.valueOf(viewModel.getAcceptErrors().getValue()), Model.InvoiceStatus.PAID, invoice.status);
        assertEquals("card-1", server.store().payments.get(invoice.paymentId).senderSourceId);
    }

    private static void waitFor(BooleanSupplier condition) {
        MockServerSetup.runUntil(condition);
    }
}
