/*
 * Reads back the three extras that FullIdActivity.newIntent writes, using the same key strings.
 * Each getter uses !!, so it throws if the activity was started without that extra.
 */
package dk.lorbelio.p2p.feature.identification.fullid

import dk.lorbelio.p2p.helper.PermissionHelper

abstract class FullIdActivityExtras {

    /**
     * Reads the flow arguments from the activity's intent.
     */
    companion object {

        // region arguments and extras

        private const val ARG_FULL_ID_FLOW_DATA = "ARG_FULL_ID_FLOW_DATA"
        /**
         * This key must equal the one used in FullIdActivity.newIntent, or the getter below
         * throws.
         */
        private const val ARG_FULL_ID_PROCESS_ID = "ARG_FULL_ID_PROCESS_ID"
        private const val ARG_ORIGIN = "ARG_ORIGIN"

        // endregion

        @JvmStatic
        fun getFlowData(activity: FullIdActivity): FullIdFlowData {
            // If the extra is missing, this throws a NullPointerException instead of returning
            // null.
            return activity.intent.getParcelableExtra<FullIdFlowData>(ARG_FULL_ID_FLOW_DATA)!!
        }

        @JvmStatic
        fun getProcessId(activity: FullIdActivity): String {
            return activity.intent.getStringExtra(ARG_FULL_ID_PROCESS_ID)!!
        }

        @JvmStatic
        fun getOrigin(activity: FullIdActivity): FullIdOrigin {
            return activity.intent.getParcelableExtra<FullIdOrigin>(ARG_ORIGIN)!!
        }

        @JvmStatic
        fun getHelper(): PermissionHelper {
            // This returns the PermissionHelper object itself and does not create a new instance.
            return PermissionHelper
        }
    }
}
