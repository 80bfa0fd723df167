/*
 * Holds whether the seller logo is shown and an optional accessibility description.
 */
package app.giftcard.config

data class GiftCardComponentConfiguration(
	val isSellerLogoVisible: Boolean,
	val contentDescription: String?,
)
