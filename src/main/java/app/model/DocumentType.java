/*
 * Enumerates document kinds, and fromString maps a name back to its constant.
 */
package app.model;

public enum DocumentType {
    DK_BILLS,
    DK_IDENTIFICATION_CARDS,
    DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS,
    DK_PASSPORT,
    FOREIGN_PASSPORT,
    DK_DRIVERS_LICENSE_PRE_1997,
    DK_DRIVERS_LICENSE_1997_TO_2013,
    DK_DRIVERS_LICENSE_AFTER_2013,
    NO_BILLS_SINGLE_STEP,
    NO_BILLS_THREE_STEP,
    SE_BILLS_FREE_STEPS,
    SE_BILLS_FIXED_STEPS,
    FI_BARCODES;

    /**
     * Compares each constant's toString exactly and case-sensitively; an unknown name or null
     * returns null instead of throwing as valueOf would.
     */
    public static DocumentType fromString(String name) {
        for (DocumentType docType : DocumentType.values()) {
            if (docType.toString().equals(name)) {
                return docType;
            }
        }
        return null;
    }

}
