/*
 * Opens the app store listing and shows the "app version too old" and force-upgrade prompts from
 * either a Fragment or a FragmentActivity. Each prompt has a Fragment variant and an activity
 * variant with the same request code and texts, so results can be matched the same way from both
 * hosts. The old-version prompts use request code 4351 and the force-upgrade prompts use 5517.
 */
@file:JvmName("UpgradeDialogs")

package ui2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.helper.appStoreLink
import dk.lorbelio.p2p.helper.startActivityDelayed
import dk.lorbelio.p2p.helper.startActivitySafely

/**
 * Any exception thrown while starting the store activity is handed to onActivityNotResolved rather
 * than propagated.
 */
fun tryOpenAppMarket(context: Context, onActivityNotResolved: (ex: Exception) -> Unit) {
    try {
        context.startActivitySafely(appStoreLink)
    } catch (ex: Exception) {
        onActivityNotResolved(ex)
    }
}

/**
 * Unlike tryOpenAppMarket, nothing here catches a failure to start the activity.
 */
fun openAppMarket(context: Context) {
    context.startActivityDelayed(appStoreLink)
}

/**
 * Relies on the default withSecondaryButton of true, so the finish button is shown.
 */
fun showAppVersionOldDialogDefault(fragment: Fragment) {
    showAppVersionOldDialog(fragment)
}

/**
 * The prompt cannot be cancelled, and when withSecondaryButton is false an empty string is passed
 * as the secondary button text.
 */
fun showAppVersionOldDialog(fragment: Fragment, withSecondaryButton: Boolean = true) {
    fragment.showPrompt(
        requestCode = 4351,
        title = fragment.getString(R.string.app_version_old_title),
        content = fragment.getString(R.string.app_version_old_message),
        primaryButtonText = fragment.getString(R.string.app_version_old_appmarket_button),
        secondaryButtonText = if (withSecondaryButton) fragment.getString(R.string.finish) else "",
        isCancelable = false
    )
}

/**
 * Same prompt as the Fragment version, but the caller must always choose withSecondaryButton.
 */
fun showAppVersionOldDialogForActivity(fragmentActivity: FragmentActivity, withSecondaryButton: Boolean) {
    fragmentActivity.showPrompt(
        requestCode = 4351,
        title = fragmentActivity.getString(R.string.app_version_old_title),
        content = fragmentActivity.getString(R.string.app_version_old_message),
        primaryButtonText = fragmentActivity.getString(R.string.app_version_old_appmarket_button),
        secondaryButtonText = if (withSecondaryButton) fragmentActivity.getString(R.string.finish) else "",
        isCancelable = false
    )
}

/**
 * Arguments are passed by position and isCancelable is not set, so showPrompt's own default
 * applies.
 */
fun showForceUpgradeDialog(fragment: Fragment) {
    fragment.showPrompt(
        5517,
        fragment.getString(R.string.mpr_force_upgrade_heading),
        fragment.getString(R.string.mpr_force_upgrade_body),
        fragment.getString(R.string.mpr_force_upgrade_primary_button),
        fragment.getString(R.string.mpr_force_upgrade_secondary_button)
    )
}

fun showForceUpgradeDialogForActivity(fragmentActivity: FragmentActivity) {
    fragmentActivity.showPrompt(
        5517,
        fragmentActivity.getString(R.string.mpr_force_upgrade_heading),
        fragmentActivity.getString(R.string.mpr_force_upgrade_body),
        fragmentActivity.getString(R.string.mpr_force_upgrade_primary_button),
        fragmentActivity.getString(R.string.mpr_force_upgrade_secondary_button)
    )
}
