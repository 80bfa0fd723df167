/*
 * Use case that streams the repository's observed identity value and turns each emission into a
 * UserAlias through AliasToResult, so an empty value arrives as Error.
 */
package dk.lorbelio.p2p.domain.user

import app.profile.ObservableIdentity
import io.reactivex.Observable
import task.UseCase

class GetUserAlias(private val repository: ObservableIdentity) : UseCase<Unit, Observable<GetUserAlias.UserAlias>>() {

    sealed class UserAlias {
        class Success(val alias: String) : UserAlias()
        object Error : UserAlias()
    }

    override fun execute(param: Unit): Observable<UserAlias> =
        repository
            .observeValue()
            .map(AliasToResult)
}
