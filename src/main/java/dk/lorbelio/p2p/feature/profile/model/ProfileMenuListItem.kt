package dk.lorbelio.p2p.feature.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem

/** A single menu item to display in the profile menu list. */
internal data class ProfileMenuListItem(
        val item: ProfileMenuItem,
        @DrawableRes val iconRes: Int,
        @StringRes val textRes: Int,
        val isHighlighted: Boolean = false,
        val badgeCount: Int = 0
)
