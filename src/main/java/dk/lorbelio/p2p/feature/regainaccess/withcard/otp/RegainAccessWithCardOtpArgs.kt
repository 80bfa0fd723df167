package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked

/**
 * Throws when the fragment has no arguments or when they lack sessionBlocked.
 */
abstract class RegainAccessWithCardOtpArgs {
    companion object {
        // Reads the blocked-session state from the fragment's navigation arguments.
        @JvmStatic
        fun args(fragment: RegainAccessWithCardOtpFragment): SessionBlocked =
            RegainAccessWithCardOtpFragmentArgs.fromBundle(fragment.requireArguments()).sessionBlocked
    }
}
