/*
 * Holds one loyalty program with the user's token, if any, and checks entered tokens against the
 * program's own pattern.
 */
package dk.lorbelio.p2p.feature.loyalty.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@Keep
@Parcelize
data class Membership(
    val loyaltyProgramId: String,
    val loyaltyToken: String?,
    val name: String,
    val tokenRegEx: String,
    val tokenFormatDescription: String,
    val keyboardType: Int,
    val link: String?,
    val linkText: String?,
    val description: String?,
    val isEditable: Boolean,
) : Parcelable {

    /**
     * An empty token counts as not a member, the same as null.
     */
    val isMember
        get() = !loyaltyToken.isNullOrEmpty()

    val isNumericKeyboard
        get() = keyboardType == 1

    fun isValid(loyaltyToken: String): Boolean {
        // matches needs the whole token to fit the pattern, and a malformed tokenRegEx is logged
        // and reported as invalid.
        return try {
            val regex = Regex(tokenRegEx)
            regex.matches(loyaltyToken)
        } catch (e: Exception) {
            Timber.e(e, "Regex match failed")
            false
        }
    }
}
