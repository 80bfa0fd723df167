/*
 * Reads the online-payments flag and sets it, each returning an Observable of results.
 */
package dk.lorbelio.p2p.feature.online.repository

import io.reactivex.Observable

interface OnlineRepository {
    fun getOnlinePaymentsFlow(): Observable<HasUserOnlineEnabled>
    fun getOnlineUserFlow(enable: Boolean): Observable<UserOnlineEnabled>
}
