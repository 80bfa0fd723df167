/*
 * Supplies app-wide objects taken from the application: the BaseApplication itself as
 * SessionState, its localized resources, and the shared AppPreferences instance.
 */
package app.di3

import android.content.Context
import android.content.res.Resources
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.utils.AppPreferences

class AppProvidersModule {
    fun provideP2pBase(baseApplication: BaseApplication): SessionState {
        return baseApplication
    }

    fun provideLocalizedResources(baseApplication: BaseApplication): Resources {
        return baseApplication.localizedResources
    }

    fun provideP2pUtils(context: Context): AppPreferences {
        // init(context) is called on every call of this method, before the shared instance is
        // handed back.
        return AppPreferences.getInstance().apply {
            init(context)
        }
    }
}
