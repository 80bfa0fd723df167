/*
 * Maps a name string to a UserName result: empty becomes Error, anything else becomes Success
 * carrying the string.
 */
package dk.lorbelio.p2p.domain.user

import dk.lorbelio.p2p.domain.user.GetUserName.UserName
import io.reactivex.functions.Function

internal object NameToResult : Function<String, UserName> {
    override fun apply(value: String): UserName =
        if (value.isEmpty())
            UserName.Error
        else
            UserName.Success(value)
}
