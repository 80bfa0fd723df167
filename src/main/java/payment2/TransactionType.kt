/*
 * Lists the numeric transaction type codes carried in messages; each constant's code is the number
 * written and read, and fromCode maps a number back to its constant.
 */
package payment2

/**
 * This decides the type of the transaction to perform.
 *
 */
enum class TransactionType constructor(val code: Int) {
    None(0),
    Purchase(1),
    Cashback(2),
    Withdrawal(3),
    Reversal(4),
    Return(5),
    Deposit(6),
    Balance(7),
    Loyalty(8),
    PreAuth(9),
    RecAuth(10),
    Adjust(11),
    Recon(12),
    ReconLast(13),
    Turnover(14),
    TermMan(15),
    Offline(16),
    Data(17),
    NetwMang(18),
    PL(19),
    Batch(20),
    BatchR(21),
    Bonus(22),
    AuthReversal(23),
    PetrolAuth(24),
    PetrolAdjust(25),
    BonusReturn(26),
    BuypassPurchaseCard(27),
    BuypassPurchaseCash(28),
    BuypassRedeem(29),
    TCSOnlineReporting(30),
    TCSOnlineClearing(31),
    GetToken(32);

    companion object {

        /**
         * Scans every constant in declaration order; any code outside 0 to 32 throws
         * IllegalArgumentException instead of returning null.
         */
        fun fromCode(i: Int): TransactionType {
            TransactionType.values().forEach {
                if (it.code == i) {
                    return it
                }
            }
            throw IllegalArgumentException("Unknown type code $i")
        }
    }
}
