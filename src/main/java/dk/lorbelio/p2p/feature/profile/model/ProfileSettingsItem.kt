package dk.lorbelio.p2p.feature.profile.model

/** View state for user settings. */
data class ProfileSettingsItem(
        val name: String,
        val alias: String
)
