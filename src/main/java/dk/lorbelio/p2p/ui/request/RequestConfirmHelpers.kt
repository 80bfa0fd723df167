/*
 * Gives a request confirmation fragment what it needs. It reads recipient and search-text LiveData
 * from the activity-scoped HomeViewModel, parses the minimum and maximum request amounts from
 * string resources, and builds an AmountLimitChecker from a RegionConfig. It also hands back the
 * PermissionHelper object.
 */
package dk.lorbelio.p2p.ui.request

import androidx.fragment.app.activityViewModels

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.RegionConfig

import java.math.BigDecimal

abstract class RequestConfirmHelpers {
    companion object {
        @JvmStatic
        fun getRecipientsLiveData(fragment: RequestConfirmFragment): NonNullLiveData<List<Recipient>> {
            // The lazy delegate is read at once, so the fragment must already be attached to its
            // activity; all fragments of that activity share this HomeViewModel.
            return (fragment.activityViewModels<HomeViewModel>().value).recipients
        }

        fun getMessageLiveData(fragment: RequestConfirmFragment): NonNullLiveData<String> {
            return (fragment.activityViewModels<HomeViewModel>().value).searchText
        }
        
        @JvmStatic
        fun getMaxAmount(fragment: RequestConfirmFragment) = BigDecimal(fragment.getString(R.string.max_request_amount))

        @JvmStatic
        fun getMinAmount(fragment: RequestConfirmFragment) = BigDecimal(fragment.getString(R.string.min_request_amount))

        @JvmStatic
        fun createCountryViewModel(countryHelper: RegionConfig) = AmountLimitChecker(countryHelper)

        @JvmStatic
        fun fetchRepository() = PermissionHelper
    }
}
