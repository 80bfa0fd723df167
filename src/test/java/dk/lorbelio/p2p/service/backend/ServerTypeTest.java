package dk.lorbelio.p2p.service.backend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the stored DEFAULT_SERVER name picks the environment whose server URLs the app uses. */
public class ServerTypeTest {

    @Test
    public void storedNameSelectsTheEnvironmentIgnoringCase() {
        assertEquals(ServerType.ME_MOCK, ServerType.Companion.fromName("ME Mock"));
        assertEquals(ServerType.ME_MOCK, ServerType.Companion.fromName("me mock"));
        assertEquals(ServerType.SANDPROD_WITH_LOGIN, ServerType.Companion.fromName("PoS Vendor (With Login)"));
    }

    @Test
    public void sharedNameGivesTheFirstEnvironmentAndAnUnknownNameProduction() {
        // "DB Syst" is NEW_SYST's stored name.
        assertEquals(ServerType.NEW_SYST, ServerType.Companion.fromName("DB Syst"));
        assertEquals(ServerType.NEW_PROD, ServerType.Companion.fromName("no such server"));
    }

    @Test
    public void eachEnvironmentIsReadBackFromTheNameItIsStoredUnder() {
        for (ServerType type : ServerType.values()) {
            assertEquals(type, ServerType.Companion.fromName(type.getEnvironmentName()));
        }
    }
}
