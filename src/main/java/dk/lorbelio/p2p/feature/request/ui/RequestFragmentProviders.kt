/*
 * Builds RequestViewModel's inputs. Recipients and amount are HomeViewModel's recipients and
 * searchText, scoped to the activity, so the request screen shares that state with the activity's
 * other fragments. The limits checker is built from the region config.
 */
package dk.lorbelio.p2p.feature.request.ui

import androidx.fragment.app.activityViewModels
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.ui.request.Recipient

class RequestFragmentProviders {

  fun provideSelectedRecipients(fragment: RequestFragment): NonNullLiveData<List<Recipient>>
    = fragment.activityViewModels<HomeViewModel>().value.recipients

  fun provideRequestAmount(fragment: RequestFragment): NonNullLiveData<String>
    = fragment.activityViewModels<HomeViewModel>().value.searchText

  fun provideLimitsHelper(countryHelper: RegionConfig): AmountLimitChecker = AmountLimitChecker(
    countryHelper
  )
}
