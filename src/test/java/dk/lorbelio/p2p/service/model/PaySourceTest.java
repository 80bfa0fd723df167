package dk.lorbelio.p2p.service.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card as Payment/GetPaysourceList sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaySourceTest {

    @Test
    public void flagsAreReadFromYesNoFields() throws Exception {
        PaySource card = PaySource.fromJSON(new JSONObject()
                .put("CheckSum", "c1").put("CardName", "Visa").put("CardType", "VISA")
                .put("MaskedCardNo", "4571 xxxx xxxx 1234").put("CardFee", "0.00")
                .put("IsExpired", "Y").put("IsBlocked", "N").put("StoreboxStatus", "PENDING"));

        assertEquals("c1", card.getCheckSum());
        assertTrue(card.isExpired());
        assertTrue(card.isWorkable());
        assertTrue(card.isStoreboxStatusPending());
        assertFalse(card.isStoreboxStatusActive());
    }

    @Test
    public void blockedCardIsNotWorkableAndMissingFieldsAreEmpty() throws Exception {
        PaySource card = PaySource.fromJSON(new JSONObject().put("IsBlocked", "Y"));

        assertFalse(card.isWorkable());
        assertFalse(card.isExpired());
        assertEquals("", card.getCardName());
    }
}
