package dk.lorbelio.p2p.feature.invoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceFragment;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: an invoice opens in InvoiceActivity (as the invoice action request and deep link start it) on its
 * context screen, filled from the backend replacement; continuing leads to the confirm screen.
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
        server.stop();
    }

    @Test
    public void invoiceOpensOnItsContextAndContinueLeadsToTheConfirmScreen() {
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class,
                InvoiceActivity.createIntent(BaseApplication.getInstance(), "inv-1")).setup().get();

        Fragment context = activity.getNavigator().getCurrentFragment();
        assertTrue(context instanceof InvoiceContextFragment);
        TextView title = context.requireView().findViewById(R.id.invoiceTotalTitle);
        waitFor(() -> title.getText().toString().contains("Strømselskabet"));
        assertEquals("Invoice from Strømselskabet", title.getText().toString());

        context.requireView().findViewById(R.id.confirmInvoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof ConfirmInvoiceFragment);
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
