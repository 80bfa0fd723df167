package dk.lorbelio.p2p.feature.contacts

import android.os.Parcelable
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import kotlinx.parcelize.Parcelize

/**
 * Someone money can go to: a MobilePay user, a MyShop, a Box, or a plain phone-book entry that is
 * not known to be any of them.
 */
sealed class Contact : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val alias: Alias

    /** The name shown for the contact. */
    val displayName: String
        get() = name

    /** A MobilePay user. Without a profile id (an unknown user) the id is empty. */
    @Parcelize
    data class P2pContact(
        override val id: String,
        override val name: String,
        override val alias: Alias,
        val isUnknownUser: Boolean = false
    ) : Contact() {
        /** The profile picture, through the personal scheme the image loaders resolve. */
        fun avatarUrl(): String = AvatarLoader.buildPersonalUri(id)
    }

    @Parcelize
    data class MyShopContact(
        override val id: String,
        override val name: String,
        override val alias: Alias
    ) : Contact() {
        fun avatarUrl(): String = storeLogoUri(alias)
    }

    @Parcelize
    data class BoxContact(
        override val id: String,
        override val name: String,
        override val alias: Alias
    ) : Contact() {
        fun avatarUrl(): String = storeLogoUri(alias)
    }

    /**
     * A number from the phone book or typed in. [photoUri] is the phone book's photo, null or empty
     * when the entry has none; [imageUrl] a picture from elsewhere, empty when there is none.
     */
    @Parcelize
    data class GenericContact(
        override val id: String,
        override val name: String,
        override val alias: Alias,
        val imageUrl: String = "",
        val photoUri: String? = ""
    ) : Contact()
}

/** The logo of a shop or box, through the store scheme that ImageSchemeUriFetcher resolves. */
private fun storeLogoUri(alias: Alias) = "store://?alias=${alias.cleaned}&aliastype=${alias.aliasType.name}"
