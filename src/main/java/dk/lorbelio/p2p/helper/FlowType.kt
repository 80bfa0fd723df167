/*
 * Shows limit-related prompts, routes their results to callbacks and opens LimitsActivity. The
 * limit-reached dialog uses code 1170 and the app-switch notice uses 1171, and the handlers match
 * those codes. launchLimitsFlow chains a 1170 result into starting LimitsActivity for result with
 * code 11754. The JvmName makes these top-level functions callable from Java as static methods of
 * LimitsDialogs.
 */
@file:JvmName("LimitsDialogs")

package dk.lorbelio.p2p.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.limits.LimitsActivity
import dk.lorbelio.p2p.service.model.CashFlow
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Only a 1170 result with RESULT_OK starts LimitsActivity; other codes and results do nothing.
 */
fun Activity.launchLimitsFlow(requestCode: Int, resultCode: Int, isSubscribeButtonVisible: Boolean = false) {
    handleLimitReachedResult(requestCode, resultCode, primaryAction = {
        startLimitsActivityWithFlag(isSubscribeButtonVisible)
    })
}

fun Activity.startLimitsActivityWithFlag(isSubscribeButtonVisible: Boolean = false) {
    val intent = LimitsActivity.buildIntent(this, isSubscribeButtonVisible)
    // 11754: request code of the limits flow
    startActivityForResult(intent, 11754)
}

fun Activity.startLimitsActivity() = startLimitsActivityWithFlag()

/**
 * Other result codes for 1170 run neither action, and the default secondaryAction makes a cancel a
 * no-op.
 */
fun handleLimitReachedResult(requestCode: Int, resultCode: Int, primaryAction: () -> Unit, secondaryAction: () -> Unit = { }) {
    when (requestCode) {
        // Limit reached dialog
        1170 -> when (resultCode) {
            Activity.RESULT_OK -> primaryAction()
            Activity.RESULT_CANCELED -> secondaryAction()
        }
    }
}

/**
 * Handles both showAppSwitchLimitsDialog and showLimitExceeded, since both use 1171.
 */
fun handleLimitPromptResult(requestCode: Int, resultCode: Int, primaryAction: () -> Unit) {
    when (requestCode) {
        // App switch limits dialog
        1171 -> when (resultCode) {
            Activity.RESULT_OK -> primaryAction()
        }
    }
}

/**
 * Each limit is rounded half-up to whole units before adding, so 1000.50 and 499.49 become 1001
 * and 499, giving 1500.
 */
fun CashFlow.sumLimits(): BigDecimal = moneySentLongTimeLimit.setScale(0, RoundingMode.HALF_UP) + moneyReceivedLongTimeLimit.setScale(0, RoundingMode.HALF_UP)

fun showLimitReachedDialog(fragment: Fragment) {
    fragment.showPrompt(
            1170,
            fragment.getString(R.string.limits_overlay_limit_reached_title),
            fragment.getString(R.string.limits_overlay_limit_reached_message),
            fragment.getString(R.string.limits_overlay_limit_reached_continue),
            fragment.getString(R.string.limits_overlay_limit_reached_back)
    )
}

fun showAppSwitchLimitsDialog(fragment: Fragment) = fragment.showPrompt(
        1171,
        fragment.getString(R.string.app_switch_limits_dialog_title),
        fragment.getString(R.string.app_switch_limits_dialog_message),
        fragment.getString(R.string.okay)
)

fun FragmentActivity.showLimitExceeded() = showPrompt(
        1171,
        getString(R.string.app_switch_limits_dialog_title),
        getString(R.string.app_switch_limits_dialog_message),
        getString(R.string.okay)
)
