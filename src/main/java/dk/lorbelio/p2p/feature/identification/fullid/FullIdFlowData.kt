/*
 * A parcelable intent extra; isAddressAbroad picks the flow's starting screen.
 */
package dk.lorbelio.p2p.feature.identification.fullid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullIdFlowData(
    val isAddressAbroad: Boolean
) : Parcelable
