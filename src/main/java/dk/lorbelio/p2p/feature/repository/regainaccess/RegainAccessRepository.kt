package dk.lorbelio.p2p.feature.repository.regainaccess

import io.reactivex.Observable

interface RegainAccessRepository {
    /**
     * All three strings are required: the one-time code's id, the code the user typed and the
     * user name.
     */
    fun regainAccess(otpId: String, otp: String, userName: String): Observable<RegainAccessResult>
}
