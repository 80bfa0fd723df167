/*
 * Reads the stored phone number and user name from app preferences when each method is called.
 * Each value is emitted as a one-item observable that later preference changes won't update.
 */
package app.profile

import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences as PersistentState
import io.reactivex.Observable

class UserProfileSource : ObservableIdentity {

    private val profileService = CustomerService.getInstance()

    override fun observeValue(): Observable<String> {
        return Observable.just(PersistentState.getInstance().getPhoneNumber())
    }

    override fun getName(): Observable<String> {
        return Observable.just(PersistentState.getInstance().getUserName())
    }
}
