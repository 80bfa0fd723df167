package dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.features.FeatureFlags
import com.galbeto.design.compose.merchant.MerchantPaymentDetails
import com.galbeto.design.compose.theme.MobilePayTheme
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.MerchantPaymentBinding
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.Result
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The merchant payment's confirmation screen, the start of MerchantPaymentActivity's navigation: it shows
 * the payment's details, takes the payment source and confirms with the slider (bound to the activity's
 * view model, whose reservation result it shows).
 */
class MerchantPaymentConfirmationFragment :
    MerchantPaymentConfirmationFragmentBase<MerchantPaymentBinding, MerchantPaymentViewModel>() {

    lateinit var countryHelper: RegionConfig
    lateinit var features: FeatureFlags
    lateinit var userNotifier: NotifyFactory

    private val viewModelLazy = activityViewModels<MerchantPaymentViewModel>()
    override val viewModel get() = viewModelLazy.value
    override val layoutId get() = R.layout.fragment_merchant_payment_confirmation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.getBinding<MerchantPaymentBinding>(view)!!
        binding.composeView.setContent {
            val state by viewModel.detailsState.collectAsState()
            val details = (state as? Result.Success)?.result
            MobilePayTheme {
                MerchantPaymentDetails(
                    title = details?.amount?.let { DateAmountFormatter.formatAmountWithCurrency(it) },
                    description = details?.description,
                    logoFlow = viewModel.logoState,
                    merchantName = details?.paymentPointName,
                    subtitle = null
                )
            }
        }
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                supportedPaymentSources = pickerModeFor(PaymentSourceType.MERCHANT_PAYMENT, features),
                onPaymentSourceSelected = { source ->
                    viewModel.paymentSource = source
                    updateSliderState(source, binding.slider)
                }
            )
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reservationSuccessFlow.collect {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.titleText.text = getString(R.string.merchant_payment_completed)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            merge(viewModel.detailsErrorFlow, viewModel.reservationErrorFlow).collect {
                binding.slider.resetProgressAnimated()
                userNotifier.makeError(view, null, NotifyException(), null, NotifyLength.Long, NotifyType.Error).confirm()
            }
        }
    }
}
