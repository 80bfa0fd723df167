/*
 * Parses one 44-character MRZ line into a nationality, an expiration date and a personal number by
 * taking fixed character ranges and removing every '<' filler. A null line or a line of any other
 * length throws InvalidParameterException, so a built model has all three fields set.
 */
package dk.lorbelio.p2p.helper.model;

import java.security.InvalidParameterException;

public class PassportModel {
    private static final int MAX_CPR_LENGTH_DK = 10;
    private String nationality;
    private String passportExpirationDate;
    private String personalNumber;

    public PassportModel(String mrzLine, boolean trimPersonalNumber) {
        if (mrzLine != null && mrzLine.length() == 44) {
            // Characters 10 to 12; after cleanup the code "DN" becomes "DNK".
            this.nationality = fixDanishNationality(cleanup(mrzLine.substring(10, 13)));
            // Characters 21 to 26, which are six characters before cleanup.
            this.passportExpirationDate = cleanup(mrzLine.substring(21, 27));
            // Characters 28 to 41. When trimming is on, a result longer than 10 keeps only its
            // first 10 characters, so 12 digits become 10.
            this.personalNumber = trimPersonalNumberIfTooLong(cleanup(mrzLine.substring(28, 42)), trimPersonalNumber);
            return;
        }
        throw new InvalidParameterException();
    }

    private String cleanup(String value) {
        return value.replace("<", "");
    }

    private String fixDanishNationality(String nationality) {
        return nationality.equals("DN") ? "DNK" : nationality;
    }

    private boolean isPersonalNumberTooLong(String personalNumber, int maxLength) {
        return personalNumber.length() > maxLength;
    }

    private String trimPersonalNumberIfTooLong(String personalNumber, boolean trim) {
        return (!trim || !isPersonalNumberTooLong(personalNumber, MAX_CPR_LENGTH_DK)) ? personalNumber : personalNumber.substring(0, MAX_CPR_LENGTH_DK);
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getPassportExpirationDate() {
        return this.passportExpirationDate;
    }

    public String getPersonalNumber() {
        return this.personalNumber;
    }
}
