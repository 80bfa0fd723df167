/*
 * Shows a raise-limit prompt chosen by RaiseLimitType and, when the user accepts it, opens
 * LimitsActivity. showRaiseLimitPrompt shows a prompt under one of two request codes.
 * handleActivityResult, given the result for that code, then starts LimitsActivity with isNemID
 * true for the raise code and false for the info code.
 */
package dk.lorbelio.p2p.feature.limits

import android.app.Activity.RESULT_OK
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.service.model.RaiseLimitText
import dk.lorbelio.p2p.service.model.RaiseLimitType
import timber.log.Timber

object RaiseLimitPrompts {

    /**
     * Launches LimitsActivity for a result under request code 11754, which handleActivityResult
     * does not handle.
     */
    private fun startLimitsActivity(fragment: Fragment, isNemID: Boolean) {
        fragment.startActivityForResult(
            LimitsActivity.buildIntent(fragment.requireContext(), isNemID),
            11754
        )
    }

    // Request codes: 41530 confirms a raise, 40413 shows the limits info
    fun Fragment.showRaiseLimitPrompt(
        raiseLimitsTexts: RaiseLimitText,
        raiseLimitsType: RaiseLimitType,
        onRaiseLimitsTypeUnknown: () -> Unit
    ) {
        when (raiseLimitsType) {
            // Only UNKNOWN calls the callback; any other type not listed here falls to the empty
            // else branch and shows nothing.
            RaiseLimitType.UNKNOWN -> {
                Timber.w("Cannot show RaiseLimit prompt because of unknown type")
                onRaiseLimitsTypeUnknown()
            }
            RaiseLimitType.CAN_RAISE_LIMIT_WITH_CPR, RaiseLimitType.CAN_RAISE_LIMIT_NEMID ->
                showPrompt(
                    41530,
                    raiseLimitsTexts.header,
                    raiseLimitsTexts.message,
                    raiseLimitsTexts.action
                )
            RaiseLimitType.CAN_RAISE_LIMIT_WITH_BANK, RaiseLimitType.CAN_NOT_RAISE_LIMIT ->
                showPrompt(
                    40413,
                    raiseLimitsTexts.header,
                    raiseLimitsTexts.message,
                    raiseLimitsTexts.action
                )
            else -> {}
        }
    }

    fun Fragment.handleActivityResult(requestCode: Int, resultCode: Int) {
        // Only an OK result opens the activity; a cancelled prompt does nothing.
        if (41530 == requestCode && resultCode == RESULT_OK) {
            startLimitsActivity(this, isNemID = true)
        }
        if (40413 == requestCode && resultCode == RESULT_OK) {
            startLimitsActivity(this, isNemID = false)
        }
    }

}
