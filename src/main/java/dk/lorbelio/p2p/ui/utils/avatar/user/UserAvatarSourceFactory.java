/*
 * Static provider that asks a UserAvatarFactory to build the avatar source from a context and a
 * profile-token cache, returning it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.user;

import android.content.Context;

import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import checks.ResultUnwrapper;

public final class UserAvatarSourceFactory {
    public static UserAvatarSource provideUserAvatarSource(UserAvatarFactory instance, Context context, ProfileTokenCache profileTokenRepository) {
        return ResultUnwrapper.unwrap(instance.createCache(context, profileTokenRepository));
    }
}
