/*
 * Formats card-number strings in which X marks hidden digits for receipt display, turning X into •
 * and sometimes grouping in fours. Each public method returns an empty string unless
 * isMaskedCardNumber passes; prefixBeforeMask also passes ACCT values through unchanged.
 */
package dk.lorbelio.p2p.feature.component.receipt

internal class CardNumberMasker {

    companion object {

        private fun isAccountNumber(value: String?): Boolean {
            return value?.contains("ACCT") == true
        }

        private fun isMaskedCardNumber(value: String?): Boolean {
            // Accepts only non-empty strings of digits and X with at least one X, so "1234XX56"
            // passes and "123456" fails.
            return value?.isNotEmpty() == true && value.contains("X") && Regex("^[0-9X]+$").matches(value)
        }

        @JvmStatic
        fun maskedTail(number: String?): String {
            if (isMaskedCardNumber(number).not()) {
                return ""
            }

            val tail = number!!.substring(number.length - 8)
            // The lookahead adds a space after each four-character group not at the end:
            // "XXXX7890" becomes "•••• 7890".
            return tail.replace("X", "•").replace("....(?!$)".toRegex(), "$0 ")
        }

        @JvmStatic
        fun maskAll(input: String?): String {
            return if (isMaskedCardNumber(input)) input!!.replace("X", "•").replace("....(?!$)".toRegex(), "$0 ") else ""
        }

        @JvmStatic
        fun prefixBeforeMask(input: String?): String? {
            // For "1234XX56" this yields "1234", and suffixAfterMask yields "56".
            return if (isAccountNumber(input)) input else if (isMaskedCardNumber(input)) input!!.substring(
                0,
                input.indexOf("X")
            ) else ""
        }

        @JvmStatic
        fun suffixAfterMask(input: String?): String {
            return if (isMaskedCardNumber(input)) input!!.substring(input.lastIndexOf("X") + 1, input.length) else ""
        }

        @JvmStatic
        fun maskDigitsOnly(input: String?): String {
            // Digits are dropped first, so "12XX34" yields " • • ".
            return if (isMaskedCardNumber(input)) input!!
                .replace("\\d".toRegex(), "")
                .replaceFirst("X", " • ")
                .replace("X", "• ") else ""
        }

        @JvmStatic
        fun spacedMask(number: String?): String {
            return if (isMaskedCardNumber(number)) number!!.replaceFirst("X", " • ").replace("X", "• ") else ""
        }
    }
}
