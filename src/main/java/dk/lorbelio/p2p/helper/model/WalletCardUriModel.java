/*
 * Carries one checksum string, set at construction and read through its getter.
 */
package dk.lorbelio.p2p.helper.model;

public class WalletCardUriModel {
    private String checkSum;

    public WalletCardUriModel(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getCheckSum() {
        return this.checkSum;
    }
}
