package appswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PosPaymentAppSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/** How AppSwitchActivity reads and checks the payment a merchant app asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppSwitchParserTest {

    private static Intent paymentIntent() {
        return new Intent("dk.lorbelio.mobilepay.PAYMENT")
                .putExtra("orderid", "order-1")
                .putExtra("merchantid", "APPDK0000000000")
                .putExtra("productprice", "12.50")
                .putExtra("hmac", "hmac")
                .putExtra("productname", "A product name that is longer than forty characters")
                .putExtra("sdkversioncode", 17);
    }

    @Test
    public void readsThePaymentExtrasWithTheirDefaults() {
        PaymentAppSwitch payment = AppSwitchParser.getInstance().parsePayment(paymentIntent());

        assertEquals("order-1", payment.getOrderId());
        assertEquals(new BigDecimal("12.50"), payment.getPrice());
        assertEquals("Y", payment.getCaptureType());
        assertEquals(1, payment.getSignatureVersion());
        assertEquals(1, payment.getReturnSeconds());
        assertEquals(0, payment.getTimeoutSeconds());
        assertEquals(17, payment.getSdkVersionCode());
    }

    @Test
    public void aValidPaymentGetsItsTitleShortenedAndBadOnesAreRefused() {
        AppSwitchParser parser = AppSwitchParser.getInstance();

        PaymentAppSwitch payment = parser.parsePayment(paymentIntent());
        assertTrue(parser.validatePayment(payment));
        assertEquals(40, payment.getTitle().length());

        assertFalse(parser.validatePayment(parser.parsePayment(paymentIntent().putExtra("productprice", "0"))));
        assertFalse(parser.validatePayment(parser.parsePayment(paymentIntent().putExtra("orderid", new String(new char[51]).replace('\0', '1')))));
        assertFalse(parser.validatePayment(parser.parsePayment(paymentIntent().putExtra("receiptmessage", new String(new char[67]).replace('\0', 'x')))));
        Intent withoutHmac = paymentIntent();
        withoutHmac.removeExtra("hmac");
        assertFalse(parser.validatePayment(parser.parsePayment(withoutHmac)));
    }

    @Test
    public void aPaymentWithoutAPriceCannotBeRead() {
        Intent intent = paymentIntent();
        intent.removeExtra("productprice");

        assertNull(AppSwitchParser.getInstance().parsePayment(intent));
    }

    @Test
    public void aShopPaymentNeedsMerchantAndOrderAndKeepsTheDefaultReturnDelay() {
        AppSwitchParser parser = AppSwitchParser.getInstance();
        Intent intent = new Intent("dk.lorbelio.mobilepay.POSPAYMENT")
                .putExtra("orderid", "order-2")
                .putExtra("merchantid", "POSDK0000000000")
                .putExtra("returnseconds", -5);

        PosPaymentAppSwitch posPayment = parser.parsePosPayment(intent);

        assertEquals(1, posPayment.getReturnSeconds());
        assertTrue(parser.validatePosPayment(posPayment));
        intent.removeExtra("merchantid");
        assertFalse(parser.validatePosPayment(parser.parsePosPayment(intent)));
    }
}
