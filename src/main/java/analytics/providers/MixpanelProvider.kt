/*
 * Builds the Mixpanel client from a context, taking its API key from the app's string resources.
 */
package analytics.providers

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dk.lorbelio.mobilepay.R

class MixpanelProvider {
    fun provideMixpanel(context: Context): MixpanelAPI {
        return MixpanelAPI.getInstance(
            context,
            context.getString(R.string.mixpanel_api_key)
        )
    }
}
