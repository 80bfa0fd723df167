/*
 * Reads whether the validate-SSN screen's launch intent asks for a visible toolbar; a missing
 * extra means hidden.
 */
package dk.lorbelio.p2p.feature.login.validatessn

abstract class ToolbarVisibilityChecker {
    companion object {
        @JvmStatic
        inline fun isToolbarVisible(activity: ValidateSsnActivity): Boolean =
            activity.intent.getBooleanExtra("ARG_IS_TOOLBAR_VISIBLE", false)
    }
}
