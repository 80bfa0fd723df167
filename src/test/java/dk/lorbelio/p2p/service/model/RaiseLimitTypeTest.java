package dk.lorbelio.p2p.service.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the mainframe's RaiseLimit number decides which raise-limit prompt a failed payment gets. */
public class RaiseLimitTypeTest {

    @Test
    public void numberSelectsTheWayToRaiseTheLimit() {
        assertEquals(RaiseLimitType.CAN_NOT_RAISE_LIMIT, RaiseLimitType.parseFromInt(0));
        assertEquals(RaiseLimitType.CAN_RAISE_LIMIT_WITH_BANK, RaiseLimitType.parseFromInt(1));
        assertEquals(RaiseLimitType.CAN_RAISE_LIMIT_NEMID, RaiseLimitType.parseFromInt(3));
    }

    @Test
    public void unknownNumberGivesUnknown() {
        assertEquals(RaiseLimitType.UNKNOWN, RaiseLimitType.parseFromInt(7));
    }
}
