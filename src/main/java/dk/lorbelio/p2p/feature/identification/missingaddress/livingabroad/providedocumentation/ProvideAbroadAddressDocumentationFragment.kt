/*
 * Shows the documentation step for a user who lives abroad, on top of a shared base fragment and a
 * screen-specific view model. A second, activity-scoped view model holds the forced-data flag that
 * other missing-address screens also read. When the screen's view model emits closeEvent, the
 * fragment navigates to either the pending-approval screen or the success screen, passing
 * AddressState.Abroad to both. Once the base has built the view, the fragment turns the
 * body-points text into a bullet list and makes part of the link text tappable.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MissingAddressBinding
import dk.lorbelio.p2p.feature.identification.missingaddress.AddressState
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationFragment
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragmentArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessFragmentArgs
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.LinkSpanHelper
import app.links.LinkOpener

class ProvideAbroadAddressDocumentationFragment :
    BaseProvideDocumentationFragment<MissingAddressBinding, ProvideAbroadAddressDocumentationViewModel>() {

    /**
     * This view model is activity-scoped, so this fragment and the other fragments in the same
     * activity share one instance and its isForcedData value.
     */
    private val missingAddressViewModel: MissingAddressViewModel by activityViewModels()

    override fun initViewModel(viewModel: ProvideAbroadAddressDocumentationViewModel) {
        super.initViewModel(viewModel)

        // The observer is tied to viewLifecycleOwner, so it stops receiving events once this
        // fragment's view is destroyed.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // Forced data goes to the pending-approval screen, otherwise straight to success. The
            // flag must be set before closeEvent fires, because its value is read as non-null.
            if (missingAddressViewModel.isForcedData.value) {
                findNavController().navigate(
                    R.id.action_provideAbroadAddressDocumentationFragment_to_missingAddressPendingApprovalSuccessFragment,
                    MissingAddressPendingApprovalSuccessFragmentArgs(AddressState.Abroad).toBundle()
                )
            } else {
                findNavController().navigate(
                    R.id.action_provideAbroadAddressDocumentationFragment_to_missingAddressSuccessFragment,
                    MissingAddressSuccessFragmentArgs(AddressState.Abroad).toBundle()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, so it converts whatever text the view already holds
        // at that point.
        requireView().findViewById<TextView>(ViewIds.bodyPointsText).text =
            requireView().findViewById<TextView>(ViewIds.bodyPointsText).text.toString().toBulletList()

        // Only the text between the [A] and [/A] tags becomes clickable. A tap opens the
        // living-abroad URL through LinkOpener, which reports to the base's userNotifier.
        requireView().findViewById<TextView>(ViewIds.bodyLinkText).text = LinkSpanHelper.createLinkedText(
            context = requireContext(),
            text = getString(R.string.missing_address_documentation_info_living_abroad_body_3),
            linkStartTag = "[A]",
            linkEndTag = "[/A]",
            onTextClickedAction = {
                LinkOpener.openLinkFromFragment(
                    this,
                    getString(R.string.missing_address_documentation_info_living_abroad_url),
                    userNotifier
                )
            }
        )
        // Without LinkMovementMethod, a TextView does not pass taps to its clickable spans, and
        // the link would do nothing.
        requireView().findViewById<TextView>(ViewIds.bodyLinkText).movementMethod = LinkMovementMethod.getInstance();

    }
}
