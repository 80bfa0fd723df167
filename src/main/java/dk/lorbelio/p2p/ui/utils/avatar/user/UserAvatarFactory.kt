/*
 * Assembles the user avatar source: a cached source built from app-wide singletons and the given
 * profile cache, wrapped in a proxy that shares loads already in flight.
 */
package dk.lorbelio.p2p.ui.utils.avatar.user

import android.content.Context

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences

import java.util.concurrent.TimeUnit

class UserAvatarFactory
{
    fun createCache(context: Context, profile : ProfileTokenCache): UserAvatarSource
    {
        // The resource value is read as seconds, which matches the TimeUnit.SECONDS passed with it
        // below.
        val cacheExpiryLengthInSeconds = context.resources.getInteger( R.integer.image_cache_expiry_in_seconds )

        return CachedUserImageProxy(
            CachedUserAvatarSource(
                BaseApplication.getInstance(),
                AppPreferences.getInstance(),
                CustomerService.getInstance(),
                profile,
                cacheExpiryLengthInSeconds,
                TimeUnit.SECONDS))
    }
}
