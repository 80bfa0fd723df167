package calculation

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Splits an amount into equal shares of whole cents. The cents that do not divide evenly go one
 * each to the first shares, so the shares always add up to the amount.
 */
object AmountSplitter {

    /**
     * Returns one share per part, or an empty list when there are no parts.
     */
    fun split(amount: BigDecimal, parts: BigDecimal): List<BigDecimal> {
        val count = parts.toInt()
        if (count <= 0) return emptyList()
        val cents = amount.setScale(2, RoundingMode.HALF_UP).movePointRight(2).toBigInteger()
        val share = cents.divide(count.toBigInteger())
        val remainder = cents.subtract(share.multiply(count.toBigInteger())).toInt()
        return List(count) { index ->
            val shareCents = if (index < remainder) share.add(java.math.BigInteger.ONE) else share
            BigDecimal(shareCents, 2)
        }
    }
}
