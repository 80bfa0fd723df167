/*
 * Reads the two navigation arguments of the enter-digits fragment by parsing its arguments bundle
 * again on every call. requireArguments throws if the fragment has no arguments. fromBundle throws
 * if either argument is missing or null.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked

/**
 * Accessor for the navigation arguments of [RegainAccessWithCardEnterDigitsFragment].
 */
abstract class FragmentArgsAccessor {

    companion object {
        @JvmStatic
        fun getSessionBlocked(fragment: RegainAccessWithCardEnterDigitsFragment): SessionBlocked {
            return RegainAccessWithCardEnterDigitsFragmentArgs.fromBundle(fragment.requireArguments()).sessionBlocked
        }

        @JvmStatic
        fun getValidationData(fragment: RegainAccessWithCardEnterDigitsFragment): RegainAccessWithCardValidationData {
            return RegainAccessWithCardEnterDigitsFragmentArgs.fromBundle(fragment.requireArguments()).data
        }
    }
}
