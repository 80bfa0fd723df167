package dk.lorbelio.p2p.feature.home

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient

/**
 * What HomeFragmentViewModel is built from. The recipients and the typed amount live in the
 * activity's HomeViewModel, so the request screens reached from home see the same values; a send
 * link arrives as the model argument of the home destination.
 */
class HomeModule {

    fun provideRecipients(fragment: HomeFragment): NonNullLiveData<List<Recipient>> =
        fragment.activityViewModels<HomeViewModel>().value.recipients

    fun provideMessages(fragment: HomeFragment): NonNullLiveData<String> =
        fragment.activityViewModels<HomeViewModel>().value.searchText

    fun provideSendUriModel(fragment: HomeFragment): MutableLiveData<SendUriModel> =
        MutableLiveData<SendUriModel>().apply {
            fragment.arguments?.let { MainFragmentArgs.fromBundle(it).model }?.let { value = it }
        }

    fun provideHomeHelper(countryHelper: RegionConfig) = AmountLimitChecker(countryHelper)
}
