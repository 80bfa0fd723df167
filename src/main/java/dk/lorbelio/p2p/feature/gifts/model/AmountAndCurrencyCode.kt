/*
 * Pairs an exact BigDecimal amount with the code of its currency.
 */
package dk.lorbelio.p2p.feature.gifts.model

import java.math.BigDecimal

data class AmountAndCurrencyCode(val amount: BigDecimal, val currencyCode: String)
