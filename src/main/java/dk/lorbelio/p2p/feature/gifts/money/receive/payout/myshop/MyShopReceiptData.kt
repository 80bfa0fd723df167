/*
 * Holds the values of one shop payout receipt as a Transaction, with value equality over all ten
 * properties. equals and hashCode check the same ten properties in the same order, so two
 * instances that compare equal also hash alike. The two nullable account fields count as equal
 * when both are null and add 0 to the hash.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

class MyShopReceiptData(
    val amount: BigDecimal,
    val date: Date,
    val myShopName: String,
    val myShopAlias: String,
    val myShopId: String,
    override val debAccountTp: String?,
    override val debAccount: String?,
    override val maskedCardNo: String,
    override val cardType: String,
    override val id: String
) : Transaction
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is MyShopReceiptData) return false

        // BigDecimal.equals also compares scale, so amounts 1.0 and 1.00 make two receipts unequal
        // even though the numbers match.
        if (amount != other.amount) return false
        if (date != other.date) return false
        if (myShopName != other.myShopName) return false
        if (myShopAlias != other.myShopAlias) return false
        if (myShopId != other.myShopId) return false
        if (debAccountTp != other.debAccountTp) return false
        if (debAccount != other.debAccount) return false
        if (maskedCardNo != other.maskedCardNo) return false
        if (cardType != other.cardType) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Each step multiplies the running value by 31 and adds the next hash, so the order of the
        // fields changes the result, as in the Java convention.
        var result = amount.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + myShopName.hashCode()
        result = 31 * result + myShopAlias.hashCode()
        result = 31 * result + myShopId.hashCode()
        result = 31 * result + (debAccountTp?.hashCode() ?: 0)
        result = 31 * result + (debAccount?.hashCode() ?: 0)
        result = 31 * result + maskedCardNo.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "MoneyGiftPayOutMyShopReceiptControlData(amount=$amount, date=$date, myShopName=$myShopName, myShopAlias=$myShopAlias, myShopId=$myShopId, debAccountTp=$debAccountTp, debAccount=$debAccount, maskedCardNo=$maskedCardNo, cardType=$cardType, id=$id)"
    }
}
