/*
 * Reads back the two launch extras that MissingAddressActivity.createIntent puts on the intent.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress

internal abstract class MissingAddressArgs {
    companion object {

        @JvmStatic
        fun readIsForced(activity: MissingAddressActivity): Boolean {
            // Throws if the intent has no extras; a missing flag reads as false.
            val data = activity.intent.extras!!
            return data.getBoolean("ARG_IS_FORCED")
        }

        @JvmStatic
        fun readProcessId(activity: MissingAddressActivity): String {
            val data = activity.intent.extras!!
            // Throws if the process id extra is absent.
            return data.getString("ARG_MISSING_ADDRESS_PROCESS_ID")!!
        }
    }
}
