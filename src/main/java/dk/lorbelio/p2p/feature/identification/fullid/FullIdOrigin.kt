/*
 * Parcelable marker for where the flow was started. Only Limits changes how handleFlowResult maps
 * results to finish codes.
 */
package dk.lorbelio.p2p.feature.identification.fullid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FullIdOrigin : Parcelable {

    @Parcelize
    object Limits : FullIdOrigin()

    @Parcelize
    object Login : FullIdOrigin()

    @Parcelize
    object Onboarding : FullIdOrigin()
}
