/*
 * Names the kinds of contact selection, from Send and Request to Unknown.
 */
package dk.lorbelio.p2p.ui.contact.model;

public enum ContactSelectionType {
    Send,
    Request,
    Split,
    ReceiptMultipleContacts,
    BoxPayOut,
    GiftsMyShop,
    Unknown
}
