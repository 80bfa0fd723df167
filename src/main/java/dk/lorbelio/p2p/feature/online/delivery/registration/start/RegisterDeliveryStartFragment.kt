/*
 * Decides, as soon as the fragment is created, which delivery registration screen comes next. It
 * reads two flags and the identity data from the arguments bundle through
 * RegisterDeliveryStartFragmentArgs, and navigates with actions from
 * RegisterDeliveryStartFragmentDirections. When the card passthrough address feature is on, a
 * missing email is handled before a missing home address. When it is off, any missing item leads
 * to the mainframe email screen. If nothing is missing, the fragment posts Finished to the
 * activity-scoped view model and leaves ending the flow to whoever observes it.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.start

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.RegisterDeliveryStartBinding
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel
import dk.lorbelio.p2p.feature.online.delivery.registration.RegistrationEvent
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import app.features.FeatureFlags
import javax.inject.Inject
import timber.log.Timber

class RegisterDeliveryStartFragment : BaseHiltFragment<RegisterDeliveryStartBinding, RegisterDeliveryStartViewModel>() {

    override val layoutId: Int = R.layout.fragment_register_delivery_start
    override val viewModel: RegisterDeliveryStartViewModel by viewModels()

    @Inject
    lateinit var features: FeatureFlags

    /**
     * Scoped to the host activity, so the Finished event set here reaches observers of the same
     * instance outside this fragment.
     */
    private val deliveryViewModel: DeliveryRegistrationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing runs before any view is created. Arguments must already be set, and features
        // must already be injected, or routeToNextStep fails.
        routeToNextStep()
    }

    // Picks the first missing registration step; finishes the flow if nothing is missing.
    private fun routeToNextStep() {
        if (features.isCardPassthroughAddressEnabled()) {
            when {
                // Email is checked first, so a user missing both goes to the email screen. For
                // example, email=false and address=false sends hasDeliveryHomeAddress=false along,
                // so the address step can still follow.
                hasDeliveryEmail().not() -> {
                    navigateToEmail(findNavController())
                }

                // Reached only when the email is present; the identity data's address is passed
                // on, and the action accepts null.
                hasDeliveryHomeAddress().not() -> {
                    navigateToHomeAddress(findNavController())
                }

                else -> {
                    // Only logs the exception at debug level; nothing is thrown, and the flow
                    // still ends on the next line.
                    Timber.d(
                        IllegalStateException(
                            "Delivery address registration flow should not start if user has email and Home address"
                        )
                    )
                    deliveryViewModel.resultLiveData.value = RegistrationEvent.Finished
                }
            }
        } else {
            when {
                // With the flag off, both items are needed to finish. For example, email=true and
                // address=false goes to the mainframe email screen, which gets no arguments.
                hasDeliveryHomeAddress() && hasDeliveryEmail() -> {
                    Timber.d(
                        IllegalStateException(
                            "Delivery address registration flow should not start if user has email and Home address"
                        )
                    )
                    deliveryViewModel.resultLiveData.value = RegistrationEvent.Finished
                }

                else -> {
                    navigateToEmailMainframe(findNavController())
                }
            }
        }
    }

    /**
     * Each of these readers parses the whole bundle again, so a missing key for any of the three
     * arguments throws IllegalArgumentException, even when only one value is wanted.
     */
    private fun hasDeliveryEmail(): Boolean {
        return RegisterDeliveryStartFragmentArgs.fromBundle(requireArguments()).hasDeliveryEmail
    }

    private fun hasDeliveryHomeAddress(): Boolean {
        return RegisterDeliveryStartFragmentArgs.fromBundle(requireArguments()).hasDeliveryHomeAddress
    }

    private fun getUserIdentityData(): UserIdentityData {
        return RegisterDeliveryStartFragmentArgs.fromBundle(requireArguments()).userIdentityData
    }

    private fun navigateToEmail(controller: NavController) {
        controller.navigate(
            RegisterDeliveryStartFragmentDirections.actionRegisterDeliveryEmail(
                getUserIdentityData(),
                hasDeliveryHomeAddress()
            )
        )
    }

    private fun navigateToHomeAddress(controller: NavController) {
        controller.navigate(
            RegisterDeliveryStartFragmentDirections.actionRegisterHomeAddress(
                getUserIdentityData().address
            )
        )
    }

    private fun navigateToEmailMainframe(controller: NavController) {
        controller.navigate(RegisterDeliveryStartFragmentDirections.actionRegisterDeliveryEmailMainframe())
    }
}
