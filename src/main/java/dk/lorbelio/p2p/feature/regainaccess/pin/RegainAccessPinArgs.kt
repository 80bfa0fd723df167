/*
 * Reads the userName navigation argument from a RegainAccessPinFragment's arguments through the
 * generated parser.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

abstract class RegainAccessPinArgs {
    companion object {
        @JvmStatic
        fun getUserName(fragment: RegainAccessPinFragment): String =
                RegainAccessPinFragmentArgs.fromBundle(fragment.requireArguments()).userName
    }
}
