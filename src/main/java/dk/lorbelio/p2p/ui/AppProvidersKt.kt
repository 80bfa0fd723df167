/*
 * Hands out shared objects as static members of the companion, so Java callers can reach them
 * without an instance. Each property is a getter that runs on every read. So coilToastImageLoader
 * builds a new CoilToastImageLoader each time, and intrepidBackend reads the application singleton
 * each time. The two factory methods pass their arguments straight into the implementations. The
 * service from provideHighlightedMenuService is the type provideProfileRepository needs, so a
 * caller builds the service first.
 */
package dk.lorbelio.p2p.ui

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import app.features.FeatureFlags
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepositoryImpl
import dk.lorbelio.p2p.feature.service.profile.HighlightedMenuItemsService
import dk.lorbelio.p2p.feature.service.profile.ProfileMenuHighlightServiceImpl
import dk.lorbelio.p2p.feature.toasts.CoilToastImageLoader
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import kotlinx.coroutines.CoroutineDispatcher

abstract class AppProviders {
    companion object {
        @JvmStatic
        val coilToastImageLoader: ActionableToastManager
            get() = CoilToastImageLoader()

        @JvmStatic
        val intrepidBackend: IntrepidBackend
            get() = BaseApplication.getInstance().intrepidBackend

        /**
         * Lowercases a fixed literal, so the value is "android".
         */
        @JvmStatic
        val platformName: String
            get() = "Android".toLowerCase()

        /**
         * The version is a fixed string in code and is not read from the build.
         */
        @JvmStatic
        val appVersion: String
            get() = "5.6.0"

        /**
         * Returns null when the platform has no NotificationManager for this context.
         */
        @JvmStatic
        fun provideFcmNotificationManager(context: Context): NotificationManager? = ContextCompat.getSystemService(context, NotificationManager::class.java)

        @JvmStatic
        fun provideProfileRepository(
            features: FeatureFlags,
            highlightService: HighlightedMenuItemsService,
            countryHelper: RegionConfig,
        ): ProfileRepository =
            ProfileRepositoryImpl(
                features,
                highlightService,
                countryHelper,
            )

        /**
         * The implementation takes the backend first and the dispatcher second, the reverse of
         * this method's parameter order.
         */
        @JvmStatic
        fun provideHighlightedMenuService(
            ioDispatcher: CoroutineDispatcher,
            intrepidBackend: IntrepidBackend,
        ): HighlightedMenuItemsService =
            ProfileMenuHighlightServiceImpl(
                intrepidBackend,
                ioDispatcher,
            )
    }
}
