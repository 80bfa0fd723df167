/*
 * Seven gift action constants, such as cancel, pay out and archive, without fields.
 */
package app.action;

public enum GiftAction {
        PressCancelGift,
        OpenGiftCardDetails,
        PressPayOut,
        PressOpenRedeemCodeVoucher,
        PressArchive,
        OpenUnwrappingExperience,
        OpenReceipt
}
