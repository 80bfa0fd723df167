/*
 * Maps the supported currencies to their numeric ISO 4217 codes. fromCode does the reverse lookup
 * and throws IllegalArgumentException for any other code.
 */
package payment2

enum class IsoCurrency(code: Int) {
    /** ISO 4217 code:208 */
    DKK(208),
    /** ISO 4217 code:978 */
    EUR(978),
    /** ISO 4217 code:578 */
    NOK(578);

    companion object {
        fun fromCode(code: Int): IsoCurrency =
            values().firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("Unknown currency code $code")
    }

    val code = code
}
