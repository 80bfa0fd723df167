/*
 * Holds the validity texts; each multiple format is filled with one count through String.format.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

/**
 * Single entries are used as they are when a count is one; doesNotExpire is used when years,
 * months and days are all zero.
 */
data class ValidityTextFormats(
    val multipleYearsFormat: String,
    val oneYear: String,
    val multipleMonthsFormat: String,
    val oneMonth: String,
    val multipleDaysFormat: String,
    val oneDay: String,
    val doesNotExpire: String
)
