/*
 * Reads the alias and the parcelable texts that createIntent in ActivationCodeDelayActivity puts
 * into the launching intent's extras. A missing bundle or key throws through !!.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay

abstract class ActivationCodeArguments {

    companion object {
        @JvmStatic
        fun getAlias(activity: ActivationCodeDelayActivity): String {
            val bundle = activity.intent.extras!!
            return bundle.getString("ARG_ALIAS")!!
        }

        @JvmStatic
        fun getTexts(activity: ActivationCodeDelayActivity): ActivationCodeTexts {
            val bundle = activity.intent.extras!!
            return bundle.getParcelable<ActivationCodeTexts>("ARG_TEXTS")!!
        }
    }
}
