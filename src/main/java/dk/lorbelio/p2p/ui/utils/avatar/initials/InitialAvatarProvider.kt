/*
 * Turns a name into a round drawable of its initials on a colour derived from the name. The colour
 * and the initials are worked out first and combined into a cache key, and a drawable is built
 * only on a cache miss and then stored. Any IllegalArgumentException along the way is logged and
 * gives null instead of a drawable.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials

import android.content.Context
import android.graphics.Color

import androidx.collection.LruCache
import androidx.core.content.res.ResourcesCompat

import com.amulyakhare.textdrawable.TextDrawable

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.AvatarColors
import dk.lorbelio.p2p.utils.DateAmountFormatter
import timber.log.Timber

class InitialAvatarProvider(private val initialAvatarInitials: InitialsExtractor, private val initialAvatarColor: ColorResolver, private val context: Context) :
    InitialsAvatarGenerator
{
    // Drawables keyed by initials and colour
    private val drawableCache = LruCache<String, TextDrawable>(50)

    private fun createAvatarDrawable(colorToUse: Int, extractedName: String) : TextDrawable
    {
        // The font size comes from a dimension resource, cut to whole pixels, and the drawable is
        // a fixed 58 dp square.
        val textSize = context.resources.getDimension(R.dimen.text_extra_large).toInt()
        val drawableBuilder = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.WHITE)
            .useFont(AvatarColors.PAYTYPE_REGULAR)
            .fontSize(textSize)
            .toUpperCase()
            .width(DateAmountFormatter.dpToPx(58f))
            .height(DateAmountFormatter.dpToPx(58f))
            .endConfig()

        return drawableBuilder
            .buildRound(extractedName, ResourcesCompat.getColor(context.resources, colorToUse, null))
    }

    override fun createAvatar(profileImageUrl : String?, name: String): TextDrawable?
    {
        try {
            val colorToUse = initialAvatarColor.resolveColor(name)
            val extractedName = initialAvatarInitials.extractInitials(name)

            // Initials and colour id are joined, so "AB" with id 42 gives the key "AB42". The
            // cache holds up to 50 such drawables.
            val cacheKey = "$extractedName$colorToUse"

            return drawableCache.get(cacheKey) ?: createAvatarDrawable(colorToUse,extractedName).also {
                drawableCache.put(cacheKey,it)
            }
        } catch (exception: IllegalArgumentException) {
            Timber.e(IllegalStateException("Could not make avatar from initials", exception))
        }

        return null
    }
}
