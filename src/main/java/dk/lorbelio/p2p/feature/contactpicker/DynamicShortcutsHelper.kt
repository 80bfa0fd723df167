/*
 * Builds launcher shortcuts that open a send-by-phone deep link and installs them as the app's
 * dynamic shortcuts. Favorites without a display name are dropped. Each remaining favorite gets an
 * alias resolved from its number and a VIEW intent aimed at the home or custom-URI activity,
 * chosen by a feature flag. Its icon is drawn from a rendered favorite view, or from a generated
 * avatar when that view has no size.
 */
package dk.lorbelio.p2p.feature.contactpicker

import alias.AliasTypeResolver
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.helper.BitmapUtils
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader as ContactImageLoader
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.service.model.FavoriteContact
import dk.lorbelio.p2p.ui.CustomUriActivity
import dk.lorbelio.p2p.ui.contact.FavoriteContactView
import app.features.FeatureFlags

// Publishes up to four launcher shortcuts for favorite contacts that have a display name.
fun publishDynamicShortcuts(
    favoriteContacts: List<FavoriteContact>,
    activity: FragmentActivity?,
    features: FeatureFlags,
    imageLoader: ContactImageLoader,
    aliasImageLoader: ImageLoader,
) {
    // Without an activity there is no context for the views, intents or system service, so nothing
    // is published.
    if (activity == null) return
    // ShortcutManager is only available from API 25 (N_MR1), so older devices skip all of this.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcuts = ArrayList<ShortcutInfo>()
        val nonEmtpyNames = favoriteContacts.filter { it.displayName.isNotEmpty() }
        for (favorite in nonEmtpyNames) {
            // The check counts built shortcuts, not favorites, so the first four named favorites
            // in input order win.
            if (shortcuts.size >= 4) break
            val contactView = FavoriteContactView(activity, null, favorite, imageLoader)
            val alias = Alias(number = favorite.number, type = AliasTypeResolver.resolve(favorite.number, features))

            val uriTarget = if (features.isHomeActivityEnabled()) HomeActivity::class.java else CustomUriActivity::class.java
            val intent = Intent(activity, uriTarget)
            intent.action = Intent.ACTION_VIEW
            // The cleaned alias goes into the phone query parameter, and the link also carries
            // appShortcut=true.
            intent.data = Uri.parse("mobilepay://send?phone=${alias.cleaned}&appShortcut=true")

            val icon = contactView.image
            // A view with zero width or height cannot be drawn into a bitmap, so in that case an
            // avatar drawable is built from the cleaned alias and display name.
            val bitmap: Bitmap = if (icon.height > 0 && icon.width > 0) {
                BitmapUtils.fromView(icon)
            } else {
                BitmapUtils.toBitmap(
                    aliasImageLoader.createAvatarDrawable(
                        activity,
                        alias.cleaned,
                        favorite.displayName
                    )
                )
            }
            // Use the alias as the shortcut id
            val shortcut = ShortcutInfo.Builder(activity, alias.cleaned)
                .setShortLabel(favorite.displayName)
                .setLongLabel(favorite.displayName)
                .setIcon(Icon.createWithBitmap(bitmap))
                .setIntent(intent)
                .build()
            shortcuts.add(shortcut)
        }
        val shortcutManager = ContextCompat.getSystemService(activity, ShortcutManager::class.java)
        // Assigning dynamicShortcuts replaces the whole published set, so a favorite no longer in
        // the first four loses its shortcut. A null manager skips the update.
        shortcutManager?.dynamicShortcuts = shortcuts
    }
}
