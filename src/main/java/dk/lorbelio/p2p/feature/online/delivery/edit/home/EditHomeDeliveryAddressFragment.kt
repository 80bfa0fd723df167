package dk.lorbelio.p2p.feature.online.delivery.edit.home

import androidx.fragment.app.viewModels
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.HomeDeliveryAddressEditBinding
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import javax.inject.Inject

/**
 * Edit form for the user's home delivery address (edit_delivery_address_navigation's
 * editHomeDeliveryAddressFragment); the layout binds its fields to the view model.
 */
class EditHomeDeliveryAddressFragment : EditHomeDeliveryAddressFragmentBase<HomeDeliveryAddressEditBinding, EditHomeDeliveryAddressViewModel>() {
    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_edit_home_delivery_address

    override val viewModel: EditHomeDeliveryAddressViewModel by viewModels()
}
