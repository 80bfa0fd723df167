package dk.lorbelio.p2p.helper.model

/**
 * Id, card type and masked number are non-null. The debit account fields may be null.
 */
interface Transaction {
    val cardType: String
    val debAccount: String?
    val debAccountTp: String?
    val id: String
    val maskedCardNo: String
}
