/*
 * Static helpers that parse a RegainAccessOtpFragment's arguments bundle and return one field;
 * each call parses the whole bundle again and throws if either argument is missing.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

abstract class RegainAccessOtpArgs {
    companion object {
        @JvmStatic
        fun otpId(fragment: RegainAccessOtpFragment): String =
            RegainAccessOtpFragmentArgs.fromBundle(fragment.requireArguments()).otpId

        @JvmStatic
        fun userName(fragment: RegainAccessOtpFragment): String =
            RegainAccessOtpFragmentArgs.fromBundle(fragment.requireArguments()).userName
    }
}
