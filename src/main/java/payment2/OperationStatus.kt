/*
 * Names the integer status codes exchanged in messages; fromCode turns a parsed code back into its
 * constant by scanning every value.
 */
package payment2

enum class OperationStatus constructor(val code: Int) {
    InProgress(0),
    OK(1),
    Timeout(2),
    MerchantCancel(3),
    MerchantCancelled(4),
    CustomerCancelled(5),
    TechnicalError(6),
    Declined(7);

    companion object {

        fun fromCode(i: Int): OperationStatus {
            OperationStatus.values().forEach {
                if (it.code == i) {
                    return it
                }
            }
            throw IllegalArgumentException("Unknown status code $i")
        }
    }

}
