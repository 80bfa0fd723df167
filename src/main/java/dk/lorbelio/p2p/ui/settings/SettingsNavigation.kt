package dk.lorbelio.p2p.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import dk.lorbelio.p2p.feature.limits.LimitsActivity
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity
import app.features.FeatureFlags

// 43145 is the request code for the alias change result
fun Activity.startChangeAliasActivity() {
    // The result arrives in this activity's onActivityResult with 43145, so the handler must use
    // the same value.
    ActivityCompat.startActivityForResult(this, Intent(this, ChangeAliasActivity::class.java), 43145, null)
}

// 11754 is the request code for the limits screen result
fun startLimitsActivity(activity: Activity) {
    // The result arrives in onActivityResult with 11754, so the handler must use the same value.
    activity.startActivityForResult(LimitsActivity.buildIntent(activity), 11754)
}

// settingsFragment is the start of the nested settingsNavigation graph, which is what a destination outside it reaches
fun NavController.navigateToSettings() = navigate(dk.lorbelio.mobilepay.R.id.settingsNavigation)

fun NavController.navigateToWallet() = navigate(dk.lorbelio.mobilepay.R.id.action_global_walletFragment)

fun NavController.navigateToAddressesByFeature(features: FeatureFlags) {
    when {
        // The flag chooses between two address screens, both reached through settings fragment
        // actions.
        features.isCardPassthroughAddressEnabled() -> navigate(SettingsFragmentDirections.toSettingsAddresses())
        else -> navigate(SettingsFragmentDirections.toSettingsAddressesLegacy())
    }
}

fun NavController.navigateToPayWithoutPin(enabled: Boolean) {
    when {
        // When disabled, routes to the not-available screen instead.
        enabled -> navigate(SettingsFragmentDirections.toSettingsPayWithoutPin())
        else -> navigate(SettingsFragmentDirections.toSettingsPayWithoutPinNotAvailable())
    }
}
