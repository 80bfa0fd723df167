/*
 * A single payment method with tag 50. fromTag throws IllegalArgumentException for any other byte.
 */
package app.ble

enum class PaymentMethod(val tag: Byte) {
    MobilePay(50);

    companion object {
        fun fromTag(tag: Byte): PaymentMethod {
            return values().firstOrNull { it.tag == tag }
                    ?: throw IllegalArgumentException("Unknown tag ${tag.toInt()}")
        }
    }
}
