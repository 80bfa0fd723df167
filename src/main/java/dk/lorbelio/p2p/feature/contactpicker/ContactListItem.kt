/*
 * Models the rows a contact picker list can show: three singleton states for an empty list,
 * loading and a divider, and contact rows of four kinds. The sealed hierarchy lets a `when` over
 * an item cover every case without an else branch.
 */
package dk.lorbelio.p2p.feature.contactpicker

import dk.lorbelio.p2p.feature.contacts.Alias

sealed class ContactListItem {
    object Empty : ContactListItem()
    object Loading : ContactListItem()
    object Divider : ContactListItem()

    /**
     * Each subclass overrides all four properties and passes them to this constructor, so code
     * holding a ContactItem can read them without knowing its kind. Data class equality includes
     * the subclass, so a SelfContactItem and a P2pContactItem with the same fields are not equal.
     */
    sealed class ContactItem(
        open val profileId: String,
        open val name: String,
        open val alias: Alias,
        open val photoUrl: String,
    ) : ContactListItem() {

        data class SelfContactItem(
            override val profileId: String,
            override val name: String,
            override val alias: Alias,
            override val photoUrl: String,
        ) : ContactItem(profileId, name, alias, photoUrl)

        data class P2pContactItem(
            override val profileId: String,
            override val name: String,
            override val alias: Alias,
            override val photoUrl: String,
        ) : ContactItem(profileId, name, alias, photoUrl)

        data class BoxContactItem(
            override val profileId: String,
            override val name: String,
            override val alias: Alias,
            override val photoUrl: String,
        ) : ContactItem(profileId, name, alias, photoUrl)

        data class MyShopContactItem(
            override val profileId: String,
            override val name: String,
            override val alias: Alias,
            override val photoUrl: String,
        ) : ContactItem(profileId, name, alias, photoUrl)
    }
}
