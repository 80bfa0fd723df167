/*
 * Mutable, parcelable flag, passed by reference so the error mapper can mark the session blocked.
 */
package dk.lorbelio.p2p.feature.regainaccess

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionBlocked(var value: Boolean) : Parcelable
