/*
 * Card brand constants ending with UNKNOWN, carrying no codes or other fields.
 */
package app.action;

public enum CardBrand {
    DANKORT,
    VISA,
    VISA_DANKORT,
    VISA_ELECTRON,
    MASTERCARD,
    MAESTRO,
    UNKNOWN;
}
