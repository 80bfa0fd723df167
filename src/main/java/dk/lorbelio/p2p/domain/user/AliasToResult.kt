/*
 * Maps an alias string to a UserAlias result: empty becomes Error, anything else becomes Success
 * carrying the string.
 */
package dk.lorbelio.p2p.domain.user

import dk.lorbelio.p2p.domain.user.GetUserAlias.UserAlias
import io.reactivex.functions.Function

internal object AliasToResult : Function<String, UserAlias> {
    override fun apply(value: String): UserAlias =
        if (value.isEmpty())
            UserAlias.Error
        else
            UserAlias.Success(value)
}
