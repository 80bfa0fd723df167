/*
 * Use case that streams the repository's name and maps each emission through NameToResult, so an
 * empty name reaches subscribers as Error.
 */
package dk.lorbelio.p2p.domain.user

import app.profile.ObservableIdentity
import io.reactivex.Observable
import task.UseCase

class GetUserName(private val repository: ObservableIdentity) : UseCase<Unit, Observable<GetUserName.UserName>>() {

    sealed class UserName {
        class Success(val name: String) : UserName()
        object Error : UserName()
    }

    override fun execute(param: Unit): Observable<UserName> =
        repository
            .getName()
            .map(NameToResult)

}
