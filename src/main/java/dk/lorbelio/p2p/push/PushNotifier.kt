/*
 * Turns an incoming push payload Bundle into a system notification. onPushReceived passes the
 * bundle to processPush. processPush reads the message fields, derives a notification id, and
 * builds a PendingIntent aimed at HomeActivity or MainActivity depending on a feature flag, then
 * hands everything to showNotification. When contacts permission is granted, showNotification
 * queries contact and phone rows and joins them by contact id. It then uses the photo of the first
 * entry whose alias matches the sender as a round large icon. The injected tracker and feature
 * flags are filled in the constructor, so they are set before any push is handled.
 */
package dk.lorbelio.p2p.push

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import app.action.AppAction.ShowPushNotification
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact.GenericContact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.helper.ImageHelper
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.utils.AppPreferences
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber
import alias.AliasTypeResolver

class PushNotifier {

    /**
     * Pairs the two cursors from getCursors so one close() releases both; either may be null when
     * the provider query returns null.
     */
    data class Cursors(
        val contactsCursor: Cursor?,
        val phonesCursor: Cursor?
    ) {
        /**
         * buildGenericContacts calls this once after reading, so a Cursors instance must not be
         * read again afterwards.
         */
        fun close() {
            contactsCursor?.close()
            phonesCursor?.close()
        }
    }

    /** Phone-contact record (display name + photo URI). */
    data class PhoneContact(
        val contactId: String,
        val displayName: String,
        val photoUri: String
    )

    companion object

    /**
     * Set by the injection in init and used only after notify, to record a ShowPushNotification
     * event.
     */
    @Inject
    internal lateinit var tracker: TrackingManager

    /**
     * Consulted in processPush to choose which PendingIntent builder runs.
     */
    @Inject
    internal lateinit var features: FeatureFlags

    /**
     * Injection runs at construction, so tracker and features are set before onPushReceived can
     * read them; reading a lateinit before this would throw UninitializedPropertyAccessException.
     */
    init {
        BaseApplication.getInstance().injectionComponent.inject(this)
    }

    /**
     * One phone row whose number readPhoneEntry has already normalized; the join in
     * buildGenericContacts uses only contactId and number.
     */
    private class PhoneEntry(
        val contactId: String,
        val number: String,
        val type: Int,
        val label: String
    )

    /** Reads a [PhoneContact]; returns null when the row carries no phone number. */
    private fun readContact(cursor: Cursor): PhoneContact? {
        /**
         * Any exception is logged and the row is skipped by returning null. Examples are a missing
         * column (index -1) or HAS_PHONE_NUMBER text that cannot be parsed.
         */
        return try {
            val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)) ?: ""
            val hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            // HAS_PHONE_NUMBER is read as text: "1" keeps the contact, "0" gives null, and
            // non-numeric text throws into the catch below.
            if (hasPhoneNumber.toInt() > 0) PhoneContact(contactId, displayName, photoUri) else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Joins in memory. It first builds a map from contact id to PhoneContact, then emits one
     * GenericContact per valid phone row whose contact is in the map and has a non-empty display
     * name. Phone rows for unknown ids are dropped, and a contact with two numbers yields two
     * entries.
     */
    private fun buildGenericContacts(cursors: Cursors): List<GenericContact> {
        val contactList = mutableListOf<GenericContact>()
        val contactLookup = mutableMapOf<String, PhoneContact>()
        val phoneEntries = mutableListOf<PhoneEntry>()
        val contactsCursor = cursors.contactsCursor
        val phonesCursor = cursors.phonesCursor

        // A null cursor makes the safe call false, so the loop is skipped and the map stays empty.
        while (contactsCursor?.moveToNext() == true) {
            val contact = readContact(contactsCursor) ?: continue
            // A repeated contact id overwrites the earlier entry, so the last row wins.
            contactLookup[contact.contactId] = contact
        }

        while (phonesCursor?.moveToNext() == true) {
            val phoneEntry = readPhoneEntry(phonesCursor) ?: continue
            phoneEntries.add(phoneEntry)
        }

        phoneEntries.forEach { phone ->
            contactLookup[phone.contactId]?.let { contact ->
                if (contact.displayName.isNotEmpty()) {
                    // Example: contact id "7" with a name and two valid numbers yields two
                    // GenericContacts sharing name and photo, each with an alias built from one
                    // normalized number.
                    contactList.add(
                        GenericContact(
                            "",
                            contact.displayName,
                            phone.number.toAlias(),
                            "",
                            contact.photoUri
                        )
                    )
                }
            }
        }
        // Both cursors are closed here, after both loops have finished reading them.
        cursors.close()
        return contactList
    }

    /**
     * Builds the full list and returns the photo URI of the first entry whose Alias equals the
     * sender's. It returns an empty string when nothing matches or the match has no photo. A match
     * therefore needs the sender alias to be in the same form readPhoneEntry produces.
     */
    private fun getContactsImageUri(cursors: Cursors, alias: String): String {
        val aliasValue = alias.toAlias()
        return buildGenericContacts(cursors)
            .asSequence()
            .filter { it.alias == aliasValue }
            .firstOrNull()
            ?.photoUri ?: ""
    }

    /**
     * Runs two queries with no sort order: contacts limited to HAS_PHONE_NUMBER '1', and every
     * phone data row. These require READ_CONTACTS, which showNotification checks before calling.
     */
    private fun getCursors(context: Context): Cursors {
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_URI
        )

        val contactsCursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            projection,
            ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'",
            null,
            null
        )

        val phonesProjection = arrayOf(
            CommonDataKinds.Phone.CONTACT_ID,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.TYPE,
            CommonDataKinds.Phone.LABEL
        )

        val phonesCursor = context.contentResolver.query(
            CommonDataKinds.Phone.CONTENT_URI,
            phonesProjection,
            null,
            null,
            null
        )

        return Cursors(contactsCursor, phonesCursor)
    }

    private fun createMainIntent(context: Context, notificationId: Int): Intent {
        return Intent(context, MainActivity::class.java).apply {
            // Putting the notification id in the data URI makes intents for different ids unequal
            // under Intent.filterEquals. As a result, PendingIntents sharing request code 0 are
            // not merged.
            this.data = "foobar://$notificationId".toUri()
            this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private fun createNotificationIntent(
        context: Context,
        data: Bundle,
        notificationId: Int,
        messageId: String,
        level: String,
        url: String
    ): PendingIntent {
        val intent = createMainIntent(context, notificationId)

        val deepLink = data.getString("DeepLink", "")
        // action_request wins over a DeepLink; with neither present the action type is "default".
        if ("action_request" == data.getString("action")) {
            intent.putExtra("notification_action_type", "action_request")
            intent.putExtra("token_id", data.getString("token_id"))
        } else if (!deepLink.isNullOrEmpty()) {
            intent.putExtra("NOTIFICATION_DEEP_LINK", deepLink)
        } else {
            intent.putExtra("notification_action_type", "default")
        }
        intent.putExtra("SCANNER_NOTIFICATION_ID", notificationId)
        intent.putExtra("NOTIFICATION_MESSAGE_ID", messageId)
        intent.putExtra("NOTIFICATION_MESSAGE_LEVEL", level)
        intent.putExtra("NOTIFICATION_MESSAGE_URL", url)
        // Assigning flags replaces those set in createMainIntent, here with the same two values.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_IMMUTABLE keeps the extras fixed once the PendingIntent is created.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Chooses the data URI in order. An action_request produces an action URI carrying token_id.
     * Otherwise a non-blank DeepLink is used, and failing that URL, with a fallback when the key
     * is missing or null.
     */
    private fun createHomeIntent(context: Context, bundle: Bundle): PendingIntent {
        val deepLinkUri = when {
            "action_request" == bundle.getString("action") -> {
                val uri = Uri.Builder()
                    .scheme("mobilepay")
                    .authority("action")
                    .appendQueryParameter("token_id", bundle.getString("token_id"))
                    .build()
                uri.appendDualDeviceFlow()
            }
            bundle.getString("DeepLink", "").isNotBlank() -> {
                bundle.getString("DeepLink")?.toUri()
            }
            else -> {
                // An explicitly empty URL value is not replaced by the fallback and yields an
                // empty Uri.
                bundle.getString("URL", "mobilepay://activities")?.toUri()
            }
        }

        val homeActivityIntent = Intent(context, HomeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .apply {
                // A null URI leaves the intent without data, so HomeActivity opens with no deep
                // link.
                deepLinkUri?.let { deepLink ->
                    data = deepLink
                }
            }

        return PendingIntent.getActivity(
            context,
            0,
            homeActivityIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun String.toAlias(): Alias {
        // Any string AliasTypeResolver does not recognise as a private-payment alias becomes
        // AliasType.Unknown.
        return if (AliasTypeResolver.isPrivatePaymentAlias(this)) {
            Alias(this, AliasType.PrivatePayment)
        } else {
            Alias(this, AliasType.Unknown)
        }
    }

    private fun processPush(context: Context, data: Bundle) {
        // Payload keys are m, mi, L, URL and N; each missing key becomes an empty string.
        val message = data.getString("m", "")
        val messageId = data.getString("mi", "")
        val level = data.getString("L", "")
        val url = data.getString("URL", "")
        val alias = data.getString("N", "")
        Timber.d("Message=$message, messageId=$messageId, level=$level, alias=$alias, url=$url")

        // A numeric messageId is reused, so a repeated id replaces the same notification. For
        // example, "12345" gives 12345, while "abc" or "" gives a random id.
        val notificationId = messageId.toIntOrNull() ?: Random.nextInt()
        val intent = if (features.isHomeActivityEnabled()) {
            createHomeIntent(context, data)
        } else {
            createNotificationIntent(context, data, notificationId, messageId, level, url)
        }

        showNotification(context, notificationId, messageId, message, alias, intent)
    }

    /**
     * Returns null for numbers failing the format check or for any read error. Valid numbers have
     * their country code stripped and a prefix added, so stored variants of one number converge to
     * one string for alias matching.
     */
    private fun readPhoneEntry(cursor: Cursor): PhoneEntry? {
        return try {
            val phoneNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
            val phoneType = cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Phone.TYPE))
            val label = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.LABEL)) ?: ""
            val contactId = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID))

            if (!PhoneNumberHelper.isValidPhoneFormat(phoneNumber)) {
                Timber.w("Phone entry has invalid phone number $phoneNumber")
                return null
            }

            val formattedPhoneNumber = PhoneNumberHelper.addCountryPrefix(PhoneNumberHelper.stripCountryCode(phoneNumber))
            PhoneEntry(contactId, formattedPhoneNumber, phoneType, label)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    private fun showNotification(
        context: Context,
        notificationId: Int,
        messageId: String,
        message: String,
        alias: String,
        intent: PendingIntent
    ) {
        try {
            val title = BaseApplication.getAppContext().getText(R.string.notification_generic_title)
            val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(message)
                .setBigContentTitle(title)

            val builder = NotificationCompat.Builder(context, "channel_id_send_and_request_high")
                .setStyle(bigTextStyle)
                .setSmallIcon(R.drawable.ic_stat_notification_icon)
                .setAutoCancel(true)
                .setLights(ResourcesCompat.getColor(context.resources, R.color.primary, null), 1000, 1000)
                .apply {
                    // High priority is requested only while the app is in the foreground;
                    // otherwise the builder default is kept.
                    if (BaseApplication.getInstance().isForeground)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                }
                .setContentTitle(title)
                .apply {
                    // The default notification sound is attached only when the user preference
                    // enables sound.
                    if (AppPreferences.getInstance().isSoundEnabled)
                        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                }
                .setContentText(message)
                .setTicker(message)
                .setGroup("group_push")
                .setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.primary))

            // A non-blank alias is attached as a tel: person on the notification.
            if (!alias.isNullOrBlank()) {
                builder.addPerson("tel:$alias")
            }

            // The photo lookup runs only with READ_CONTACTS granted. Failures inside it are
            // logged, and the notification still shows without a large icon.
            if (ContextCompat.checkSelfPermission(
                    BaseApplication.getAppContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val cursors = getCursors(context)
                    // Every push rescans all contacts and phone rows to find the one photo.
                    val url = getContactsImageUri(cursors, alias)
                    if (url.isNotEmpty()) {
                        val uri = url.toUri()
                        val contactPicture: Bitmap = MediaStore.Images.Media.getBitmap(
                            context.contentResolver,
                            uri
                        )

                        val res = context.resources
                        // The photo is scaled to the platform large-icon size in pixels, then
                        // cropped to a circle.
                        val height = res.getDimension(android.R.dimen.notification_large_icon_height).toInt()
                        val width = res.getDimension(android.R.dimen.notification_large_icon_width).toInt()

                        val resizedContactPicture = Bitmap.createScaledBitmap(contactPicture, width, height, true)
                        builder.setLargeIcon(ImageHelper.getCircleBitmap(resizedContactPicture))
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }

            builder.setContentIntent(intent)

            val systemService: NotificationManager? = ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            )

            // Tracking happens only after notify is called. It records whether the user has
            // notifications enabled, since a disabled app still reaches this point.
            systemService?.let {
                it.notify(notificationId, builder.build())
                tracker.track(
                    ShowPushNotification(
                        messageId,
                        NotificationManagerCompat.from(context).areNotificationsEnabled()
                    )
                )
            } ?: run {
                Timber.e(Exception("NotificationManager was null"))
            }
        } catch (ex: Exception) {
            // Any failure while building or posting is logged, and the notification is dropped.
            Timber.e(ex)
        }
    }

    /**
     * Public entry point; it has no logic of its own beyond delegating to processPush.
     */
    fun onPushReceived(context: Context, bundle: Bundle) {
        processPush(context, bundle)
    }
}
