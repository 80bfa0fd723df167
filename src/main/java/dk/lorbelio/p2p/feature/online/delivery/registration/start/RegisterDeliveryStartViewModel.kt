package dk.lorbelio.p2p.feature.online.delivery.registration.start

import androidx.lifecycle.ViewModel

/**
 * The start screen only routes to the first missing step, so its view model holds no state; the
 * layout binds it as its viewModel variable.
 */
class RegisterDeliveryStartViewModel : ViewModel()
