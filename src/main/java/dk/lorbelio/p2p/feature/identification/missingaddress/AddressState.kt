/*
 * Parcelable enum for the two address cases, Abroad or Protected, so it can travel in a Bundle.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AddressState : Parcelable {
    Abroad, Protected

}
