/*
 * Converts suggested contacts from the repository into the two shapes the contact picker needs:
 * list rows, with one subclass per product, and favourite-contact records. Rows get their alias
 * type from the feature flags. When the photo URL is empty, rows fall back to a generated avatar.
 */
package dk.lorbelio.p2p.feature.contactpicker

import alias.AliasTypeResolver
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContact
import dk.lorbelio.p2p.service.model.FavoriteContact
import app.features.FeatureFlags
import util.exhaustive
import java.math.BigDecimal

// Falls back to a generated avatar URL when the contact has no photo.
private fun SuggestedContact.resolvePhotoUrl(): String =
    photoUrl.ifEmpty { AvatarLoader.buildPersonalUri(profileId) }

/**
 * Keeps order and size, with one row per contact. The three branches fill the same fields and
 * differ only in the ContactItem subclass chosen by product. All of them resolve the alias type
 * with false as the third argument.
 */
fun List<SuggestedContact>.toContactPickerItems(features: FeatureFlags): List<ContactListItem.ContactItem> = map { contact ->
    when (contact.product) {
        Product.P2P -> ContactListItem.ContactItem.P2pContactItem(
            profileId = contact.profileId,
            name = contact.name,
            alias = Alias(contact.alias, AliasTypeResolver.resolve(contact.alias, features, false)),
            photoUrl = contact.resolvePhotoUrl(),
        )
        Product.MyShop -> ContactListItem.ContactItem.MyShopContactItem(
            profileId = contact.profileId,
            name = contact.name,
            alias = Alias(contact.alias, AliasTypeResolver.resolve(contact.alias, features, false)),
            photoUrl = contact.resolvePhotoUrl(),
        )
        Product.Box -> ContactListItem.ContactItem.BoxContactItem(
            profileId = contact.profileId,
            name = contact.name,
            alias = Alias(contact.alias, AliasTypeResolver.resolve(contact.alias, features, false)),
            photoUrl = contact.resolvePhotoUrl(),
        )
    }.exhaustive
}

/**
 * Every entry gets false and a zero amount. After mapping, entries whose number is empty are
 * dropped, so the result can be shorter than the input.
 */
fun List<SuggestedContact>.toFavoriteContacts(): List<FavoriteContact> = map { contact ->
    FavoriteContact(
        contact.alias,
        contact.name,
        false,
        contact.profileId,
        BigDecimal.ZERO,
    )
}.filter { it.number.isNotEmpty() }
