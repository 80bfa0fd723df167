package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One gift wrapping the giver may choose: its theme (see wrappingThemes), its price (zero when
 * free) and the text printed on it.
 */
@Keep
@Parcelize
data class WrappingsOption(
    val wrappingThemeId: String,
    val price: BigDecimal,
    val wrappingText: String?
) : Parcelable
