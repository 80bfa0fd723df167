package dk.lorbelio.p2p.helper.imageloader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import com.amulyakhare.textdrawable.TextDrawable
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.helper.AvatarColors
import dk.lorbelio.p2p.helper.BitmapUtils
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarGenerator
import dk.lorbelio.p2p.utils.AppPreferences
import javax.inject.Inject
import timber.log.Timber
import app.image.transform.CircleCropTransformation

/**
 * Use this ImageLoader class to load images from remote or local URIs
 * Use [DisplayImageOptions] to set options such as
 *  * Default drawable image in case of error
 *  * Placeholder drawable whilst image is loading
 */
class ImageLoader {

    @Inject
    lateinit var initialAvatar: InitialsAvatarGenerator

    /**
     * initialAvatar is filled here. createAvatarDrawable reads it, and a lateinit read before
     * injection throws.
     */
    init {
        BaseApplication.getInstance().injectionComponent.inject(this)
    }

    companion object {
        private var instance: ImageLoader? = null

        @JvmStatic
        fun getSharedInstance(): ImageLoader {
            // Created on the first call and reused by later calls.
            if (instance == null) {
                instance = ImageLoader()
            }
            return instance!!
        }
    }

    fun showContact(context: Context, target: ImageView, contact: Contact) {
        val isP2pContact = contact is Contact.P2pContact

        val imageUri = when (contact) {
            is Contact.P2pContact -> contact.avatarUrl()
            is Contact.GenericContact -> contact.resolveCorrectImageUri()
            else -> ""
        }

        // Only generic contacts pass their formatted alias as localName; P2P contacts pass null.
        val displayName = if (!isP2pContact && contact is Contact.GenericContact) {
            contact.alias.formatted
        } else {
            null
        }

        // The same drawable is placeholder and error, so the avatar stays visible when the image
        // URI fails to load.
        val displayImageOptions = this.createAvatarDrawable(
            context,
            displayName,
            contact.displayName
        ).let {
            DisplayImageOptions(errorDrawable = it, placeholderDrawable = it)
        }

        applyImage(target, imageUri, displayImageOptions)
    }

    fun showRecipient(context: Context, target: ImageView, recipient: Recipient) {
        if (recipient.isSelf()) {
            // With an empty contact URI the fallback avatar is drawn first. The session id then
            // loads the profile image when it is non-empty.
            displayImageWithFallback(
                context = context,
                contactImageUri = "",
                profileId = BaseApplication.getInstance().sessionId,
                imageView = target,
                fallbackPhoneNumber = AppPreferences.getInstance().getPhoneNumber(),
                fallbackName = AppPreferences.getInstance().getUserName()
            )
        } else {
            // Here we setup the avatar with information
            val (localName: String?, fullName: String?) = if (recipient.isMobilePayUser()) {
                // When isMobilePayUser() is true, getRequest() must be non-null or this throws.
                recipient.request!!.toAlias to recipient.request!!.toName
            } else {
                recipient.contact?.alias?.withCountryPrefix to recipient.contact?.displayName
            }

            // Here we use the image
            val imageUri = when (recipient.contact) {
                is Contact.P2pContact -> (recipient.contact as Contact.P2pContact).avatarUrl()
                is Contact.GenericContact -> (recipient.contact as Contact.GenericContact).resolveCorrectImageUri()
                else -> ""
            }

            // Only users get an initials avatar; anyone else gets the generic no-avatar drawable.
            val displayImageOptions = if (recipient.isMobilePayUser()) {
                this.createAvatarDrawable(
                    context,
                    localName,
                    fullName
                ).let {
                    DisplayImageOptions(errorDrawable = it, placeholderDrawable = it)
                }
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_no_avatar).let {
                    DisplayImageOptions(errorDrawable = it, placeholderDrawable = it)
                }
            }
            applyImage(target, imageUri, displayImageOptions)
        }
    }

    fun applyImage(target: ImageView, uri: String?, displayImageOptions: DisplayImageOptions?) {
        val placeholderDrawable = displayImageOptions?.placeholderDrawable
        val errorDrawable = displayImageOptions?.errorDrawable
        // A null or blank URI shows just the placeholder drawable, without the circle crop. Coil
        // accepts a Drawable as request data.
        if (uri.isNullOrBlank()) {
            val defaultImageRequest = ImageRequest.Builder(target.context)
                .data(placeholderDrawable)
                .target(target)
                .build()
            val imageLoader = Coil.imageLoader(target.context)
            imageLoader.enqueue(defaultImageRequest)
        } else {
            val profileImageRequest = ImageRequest.Builder(target.context)
                .data(uri)
                .target(target)
                .apply {
                    placeholder(placeholderDrawable)
                    error(errorDrawable)
                    // The circle crop applies to the loaded image only, not to the placeholder or
                    // error drawables.
                    transformations(CircleCropTransformation())
                }.build()
            val loader = Coil.imageLoader(target.context)
            loader.enqueue(profileImageRequest)
        }
    }

    /**
     * Display Profile Image if it exists, otherwise the Contact Image if it exists
     * If neither exists, an avatar generated from the fallback values is displayed
     *
     * @param context Context will be used to resolve Contact image, reading from device.
     * @param contactImageUri This will be the uri resolved for the contact
     * @param profileId Used to resolve the profile image uri of the contact in mobilepay
     * @param imageView This will be the imageview we want to update with the image
     * @param displayImageOptions This will be the displayImageOptions it's possible to tell the Imageloader what drawable we want to show when the uri was broken.
     * @param fallbackPhoneNumber Used to generate the avatar in case neither contact nor profile image exist
     * @param fallbackName Used to generate the avatar in case neither contact nor profile image exist
     */
    fun displayImageWithProfile(
        context: Context,
        contactImageUri: String?,
        profileId: String?,
        imageView: ImageView,
        displayImageOptions: DisplayImageOptions? = null,
        fallbackPhoneNumber: String? = null,
        fallbackName: String? = null
    ) {
        this.loadContactImage(
            context = context,
            contactImageUri = contactImageUri,
            imageView = imageView,
            fallbackPhoneNumber = fallbackPhoneNumber,
            fallbackName = fallbackName
        )

        // Coil cancels an earlier request bound to the same ImageView. So when profileId is set,
        // the profile request supersedes the contact request queued above.
        if (!profileId.isNullOrEmpty()) {
            this.displayProfileAvatar(profileId = profileId, imageView, displayImageOptions)
        }
    }

    /**
     * Display image from URI supplied
     * If null a fallback will be constructed based on fallBackPhoneNumber and fallBackName
     *
     * @param context Context will be used to resolve Contact image, reading from device
     * @param contactImageUri Resolved uri for the contact image
     * @param profileId Used to resolve the profile image uri, on mobilepay
     * @param imageView view which image should be displayed on
     * @param fallbackPhoneNumber Used to generate the avatar in case no image exists
     * @param fallbackName Used to generate the avatar in case no image exists
     */
    fun displayImageWithFallback(
        context: Context,
        contactImageUri: String?,
        profileId: String?,
        imageView: ImageView,
        fallbackPhoneNumber: String?,
        fallbackName: String?
    ) {
        // buildDrawables decodes the contact URI on the calling thread. The result becomes the
        // placeholder and error for the profile request.
        this.displayImageWithProfile(
            context = context,
            contactImageUri = contactImageUri,
            profileId = profileId,
            imageView = imageView,
            displayImageOptions = buildDrawables(
                context = context,
                uriString = contactImageUri,
                fallBackPhoneNumber = fallbackPhoneNumber,
                fallBackName = fallbackName
            ),
            fallbackPhoneNumber = fallbackPhoneNumber,
            fallbackName = fallbackName
        )
    }

    /**
     * Display image from URI supplied
     * If null a fallback will be constructed based on fallBackPhoneNumber and fallBackName
     *
     * @param context Context will be used to resolve Contact image, reading from device
     * @param uri Resolved uri for the contact image
     * @param profileId Used to resolve the profile image uri, on mobilepay
     * @param imageView view which image should be displayed on
     */
    fun displayImage(context: Context, uri: String?, profileId: String?, imageView: ImageView) {
        this.displayImageWithProfile(
            context = context,
            contactImageUri = uri,
            profileId = profileId,
            imageView = imageView
        )
    }

    /**
     * Load avatar image
     *
     * @param profileId Unique identifier for user avatar
     * @param view View to fill with image
     */
    fun loadProfileImage(profileId: String, view: ImageView?) {
        // No options are passed, so the profile load has no placeholder or error drawable.
        this.displayProfileAvatar(profileId = profileId, imageView = view)
    }

    /**
     * Load avatar image
     * Cache the image
     *
     * @param profileId Unique identifier for user avatar
     * @param imageView View to fill with image
     */
    fun displayProfileAvatar(profileId: String, imageView: ImageView?, displayImageOptions: DisplayImageOptions? = null) {
        // The URI is built even when imageView is null, but nothing is loaded then.
        val imageUri = AvatarLoader.buildPersonalUri(profileId)

        if (imageView != null) {
            applyImage(target = imageView, uri = imageUri, displayImageOptions = displayImageOptions)
        }
    }

    /**
     * Builds drawables using either an uri or name + phoneNumber
     *
     * @param uriString used for contact images
     * @param fallBackPhoneNumber avatar not available, using fallback based on phone number
     * @param fallBackName avatar not available, using fallback based on name
     */
    private fun buildDrawables(
        context: Context,
        uriString: String?,
        fallBackPhoneNumber: String?,
        fallBackName: String?
    ): DisplayImageOptions {
        // A decode failure or a null bitmap falls through to the initials avatar; exceptions are
        // logged at debug level only.
        try {
            if (!uriString.isNullOrBlank()) {
                // Attempt to load by uri
                BitmapUtils.decodeBitmapFromUri(context, uriString)?.let { bitMap ->
                    return BitmapDrawable(context.resources, bitMap).let {
                        // The decoded contact bitmap is used for both placeholder and error.
                        DisplayImageOptions(it, it)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }

        // If not possible, load by fallback
        return this.createAvatarDrawable(
            context,
            fallBackPhoneNumber,
            fallBackName
        ).let {
            DisplayImageOptions(errorDrawable = it, placeholderDrawable = it)
        }
    }

    /**
     * Helper function to resolve the Uri of the contact image
     */
    private fun Contact.GenericContact.resolveCorrectImageUri(): String? {
        return if (this.photoUri.isNullOrEmpty() || this.photoUri.startsWith("content://com.android.contacts")) {
            this.imageUrl
        } else {
            this.photoUri
        }
    }

    fun createAvatarDrawable(
        context: Context,
        localName: String?,
        fullName: String?
    ): Drawable {
        // A null or blank fullName gives ic_no_avatar, and the !! throws if that resource cannot
        // be resolved. localName may be null.
        return (fullName?.takeIf { it.isNotBlank() }?.let {
            initialAvatar.createAvatar(localName, fullName)
        })
            ?: (ContextCompat.getDrawable(context, R.drawable.ic_no_avatar))!!
    }

    fun showInitialsAvatar(
        context: Context,
        name: String,
        profileId: String,
        imageView: ImageView?
    ) {
        // Initials take the first character of the whole name and of the last space-separated
        // word. For example, "Jo Smith" gives "JS" and "Jo" gives "J". "Jo " gives "J", because
        // the last word is empty.
        var firstNameInitial = name.firstOrNull()?.toString() ?: ""

        val fullNameSplit = name.split(" ")
        if (fullNameSplit.size >= 2) {
            val lastNameInitial = fullNameSplit[fullNameSplit.size - 1].firstOrNull()?.toString() ?: ""
            firstNameInitial += lastNameInitial
        }

        val generator = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.WHITE)
            .useFont(AvatarColors.typeface)
            .fontSize(context.resources.getDimension(R.dimen.text_small).toInt())
            .toUpperCase()
            .endConfig()
        // Leading and trailing spaces and control characters are trimmed; the builder config
        // upper-cases the text.
        val drawable =
            generator.buildRound(
                firstNameInitial.trim { it <= ' ' },
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.avatar_blue,
                    null
                )
            )
        // The initials are only placeholder and error; a successful profile load replaces them.
        displayProfileAvatar(
            profileId, imageView, DisplayImageOptions(
                errorDrawable = drawable,
                placeholderDrawable = drawable
            )
        )
    }

    /**
     * Load an image from a location
     */

    fun loadContactImage(
        context: Context,
        contactImageUri: String?,
        imageView: ImageView,
        fallbackPhoneNumber: String?,
        fallbackName: String?
    ) {
        if (!contactImageUri.isNullOrEmpty()) {
            val uri = Uri.parse(contactImageUri)
            val contactImageRequest = ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .apply {
                    if (imageView.drawable == null) {
                        val fallbackDrawable = createAvatarDrawable(context, fallbackPhoneNumber, fallbackName)
                        placeholder(fallbackDrawable)
                        error(fallbackDrawable)
                    }
                }
                .build()

            val loader = Coil.imageLoader(imageView.context)
            loader.enqueue(contactImageRequest)
        }

        // With a URI present, the fallback avatar is the contact request's placeholder and error
        // only while the view has no drawable.
        if (contactImageUri.isNullOrEmpty()) {
            // if contactImageUri is empty, then load fallback
            val drawable = this.createAvatarDrawable(
                context,
                fallbackPhoneNumber,
                fallbackName
            )
            val placeholderImageRequest = ImageRequest.Builder(imageView.context)
                .data(drawable)
                .target(imageView)
                .build()

            val loader = Coil.imageLoader(imageView.context)
            loader.enqueue(placeholderImageRequest)
        }
    }
}
