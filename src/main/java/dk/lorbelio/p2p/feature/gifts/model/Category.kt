/*
 * A titled category with its wrapping options, parcelable for passing between Android components.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Category(
    val title: String,
    val wrappingsOptions: List<WrappingsOption>,
) : Parcelable
