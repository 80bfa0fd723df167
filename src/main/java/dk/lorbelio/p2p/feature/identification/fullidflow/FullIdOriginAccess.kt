package dk.lorbelio.p2p.feature.identification.fullidflow

import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin

internal abstract class FullIdOriginAccess {
    companion object {
        /**
         * Reads the origin that FullIdFlowActivity.createIntent wrote under the same key. Throws if
         * the activity was started without it.
         */
        @JvmStatic
        fun originOf(activity: FullIdFlowActivity): FullIdOrigin =
            activity.intent.getParcelableExtra<FullIdOrigin>("ARG_ORIGIN")!!
    }
}
