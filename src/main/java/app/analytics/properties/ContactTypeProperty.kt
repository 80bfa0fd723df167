/*
 * Reports a contact's alias type under "Contact Type" by mapping each ContactAliasType to a fixed
 * label on every read of value.
 */
package app.analytics.properties

import app.action.ContactAliasType
import app.core.base.Property

public class ContactTypeProperty(
    private val aliasType: ContactAliasType
) : Property<String>(name = "Contact Type") {
    override val value: String
        get() = when (aliasType) {
            ContactAliasType.MyShop -> "MyShop"
            // PrivatePayment reports as "P2P", not under its enum name.
            ContactAliasType.PrivatePayment -> "P2P"
            ContactAliasType.Box -> "BOX"
            ContactAliasType.Unknown -> "Unknown"
        }
}
