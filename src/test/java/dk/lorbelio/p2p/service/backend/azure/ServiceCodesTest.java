package dk.lorbelio.p2p.service.backend.azure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The service code a REST error is attributed to when the backend names no origin. */
public class ServiceCodesTest {

    @Test
    public void codeComesFromThePathSegmentOfTheService() {
        assertEquals("BOX", ServiceCodes.resolveServiceCode("http://localhost:8180/occasions-restapi/api/v1/occasion/1/payin/mobilepayuser"));
        assertEquals("SUB", ServiceCodes.resolveServiceCode("http://localhost:8180/recurringpayments-restapi/api/v3/agreements/a1"));
        // Several services share a code.
        assertEquals("SRC", ServiceCodes.resolveServiceCode("http://h/paymentsources-cards-restapi/api/v2/app/card-holders/cards"));
        assertEquals("ONL", ServiceCodes.resolveServiceCode("http://h/cardpassthrough-restapi/x"));
    }

    @Test
    public void unknownOrMissingUrlGivesNoCode() {
        assertEquals("", ServiceCodes.resolveServiceCode("http://h/unknown-restapi/x"));
        assertEquals("", ServiceCodes.resolveServiceCode(null));
        assertEquals("", ServiceCodes.resolveServiceCode("  "));
    }
}
