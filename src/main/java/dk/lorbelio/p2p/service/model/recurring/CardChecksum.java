/*
 * Read-only holder of one card checksum string, null unless filled externally.
 */
package dk.lorbelio.p2p.service.model.recurring;

public class CardChecksum {
    private String cardChecksum;

    public String getCardChecksum() {
        return cardChecksum;
    }
}
