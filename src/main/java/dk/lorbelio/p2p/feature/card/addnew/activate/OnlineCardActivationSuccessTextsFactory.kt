package dk.lorbelio.p2p.feature.card.addnew.activate

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts

/**
 * Creates the texts to be used by the [BaseSuccessViewModel]/[BaseSuccessFragment] for the
 * [OnlineCardActivationSuccessFragment] screen.
 */
class OnlineCardActivationSuccessTextsFactory {

    /**
     * Creates the texts to be used by the [BaseSuccessViewModel]/[BaseSuccessFragment].
     *
     * @param fragment the fragment to get localized strings from.
     * @return the [BaseSuccessTexts].
     */
    fun createTexts(fragment: OnlineCardActivationSuccessFragment): BaseSuccessTexts = with(fragment) {
        // getString needs the fragment attached to a context, so call this only after attachment.
        // Otherwise it throws.
        val headerText = getString(R.string.activate_card_for_online_success_title)
        val bodyText = getString(R.string.activate_card_for_online_success_body)
        // The single button uses the shared "okay" string rather than a screen-specific label.
        val primaryButtonText = getString(R.string.okay)

        return BaseSuccessTexts(headerText, bodyText, primaryButtonText)
    }
}
