/*
 * Reads the email argument passed to the email settings fragment from its arguments bundle.
 */
package dk.lorbelio.p2p.feature.settings.email.ui

abstract class EmailArgs {

    companion object {
        @JvmStatic
        fun readEmail(fragment: SettingsEmailFragment): String {
            return EmailFragmentArgs.create(fragment.requireArguments()).email
        }
    }
}
