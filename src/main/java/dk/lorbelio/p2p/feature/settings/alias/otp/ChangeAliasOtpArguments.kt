/*
 * Reads the fragment's ChangeAliasOtpDataModel from its arguments bundle under a fixed key, and
 * throws if the arguments or that entry are missing.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp

abstract class ChangeAliasOtpArguments {
    companion object {
        @JvmStatic
        fun getDataModel(fragment: ChangeAliasOtpFragment): ChangeAliasOtpDataModel {
            return fragment.requireArguments().getParcelable<ChangeAliasOtpDataModel>(
                "CHANGE_ALIAS_OTP_DATA_MODEL"
            )!!
        }
    }
}
