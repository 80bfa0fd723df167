/*
 * Reads back the ID level type that createIntent put in the launching intent, and throws if that
 * extra is missing.
 */
package dk.lorbelio.p2p.feature.identification.raiseidlevel

internal abstract class IdLevelExtras {
    companion object {
        @JvmStatic
        fun getIdLevelType(activity: RaiseIdLevelActivity): RaiseIdLevelActivity.IdLevelType = activity.intent.extras!!
                .getParcelable<RaiseIdLevelActivity.IdLevelType>("KEY_ID_LEVEL_TYPE_EXTRA")!!
    }
}
