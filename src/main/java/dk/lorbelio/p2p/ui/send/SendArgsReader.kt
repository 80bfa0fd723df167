/*
 * Reads a SendFragment's argument Bundle for the recipient, animation flag and SendUriModel;
 * requireArguments throws when the fragment has no arguments.
 */
package dk.lorbelio.p2p.ui.send

import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.ui.request.Recipient

class SendArgsReader {
    fun getRecipient(fragment: SendFragment): Recipient? {
        val args = fragment.requireArguments()
        // A missing key gives null here, and false for the animation flag.
        return args.getParcelable("ARG_RECIPIENT")
    }

    fun getShouldShowAnimation(fragment: SendFragment): Boolean {
        val args = fragment.requireArguments()
        return args.getBoolean("ARG_SHOULD_SHOW_ANIMATION", false)
    }

    fun getModel(fragment: SendFragment): SendUriModel? {
        val args = fragment.requireArguments()
        return args.getParcelable("ARG_MODEL")
    }
}
