package dk.lorbelio.p2p.feature.gifts.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A bought gift's receipt travels to the receipt screen in a Parcel: its delivery method and its
 * purchase overview (sellers, order lines, totals) are written inline and must come back whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftReceiptParcelTest {

    @Test
    public void scheduledGiftReceiptComesBackWhole() {
        GiftsSeller shop = new GiftsSeller("Bogladen", false, "https://example.invalid/terms", "Boggade 1", "1000 København", "DK12345678", "INV-7");
        GiftsSeller wrapping = new GiftsSeller("MobilePay", true, "https://example.invalid/mp-terms", null, null, null, null);
        PurchaseOverview overview = new PurchaseOverview(
                Arrays.asList(
                        new Section(shop, Collections.singletonList(
                                new OrderLine(1, "Gift card", new BigDecimal("250.00"), new BigDecimal("0.00"), "DKK"))),
                        new Section(wrapping, Collections.singletonList(
                                new OrderLine(1, "Birthday wrapping", new BigDecimal("5.00"), new BigDecimal("1.00"), "DKK")))),
                new BigDecimal("255.00"), new BigDecimal("1.00"), "DKK");
        DeliveryMethodResponse delivery = new DeliveryMethodResponse(null,
                new ScheduledDelivery(new Date(1_800_000_000_000L), "profile-2", "Anna", "+4522222222"), null);
        GetGiftReceiptResponse receipt = new GetGiftReceiptResponse("tx-1", "•••• 1234", "VISA", false,
                GiftType.MarketplaceProduct, "wrap-birthday", delivery, "e-tx-1", new Date(1_700_000_000_000L),
                "card-1", false, true, overview);

        Parcel parcel = Parcel.obtain();
        receipt.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GetGiftReceiptResponse read = GetGiftReceiptResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(receipt, read);
        assertNull(read.getDeliveryMethod().getInstantDelivery());
        assertEquals("Anna", read.getDeliveryMethod().getScheduledDelivery().getRecipientName());
        assertEquals("Birthday wrapping", read.getPurchaseOverview().getSections().get(1).getOrderLines().get(0).getTitle());
    }
}
