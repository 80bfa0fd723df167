/*
 * Shows the protected-address documentation screen on top of the shared base fragment and view
 * model, and moves on to one of two success screens when the view model emits a close event. After
 * the base view setup runs, it reformats the points text as a bullet list. It also turns a tagged
 * sentence into a tappable link that opens a URL from string resources. The activity-scoped
 * MissingAddressViewModel is shared across the flow, and its isForcedData flag decides which
 * success screen follows.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.links.LinkOpener
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentBaseProvideDocumentationBinding
import dk.lorbelio.p2p.feature.identification.missingaddress.AddressState
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationFragment
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragmentArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessFragmentArgs
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.LinkSpanHelper

class ProvideProtectedAddressDocumentationFragment :
    BaseProvideDocumentationFragment<FragmentBaseProvideDocumentationBinding, ProvideProtectedAddressDocumentationViewModel>() {

    /**
     * Scoped to the activity, so this fragment sees the isForcedData value held by the same
     * activity-level instance that other screens in the flow use.
     */
    private val missingAddressViewModel: MissingAddressViewModel by activityViewModels()

    /**
     * The base hook is given an empty body because this fragment keeps no cached views of its own
     * to release.
     */
    override fun clearViewCache() {
        // Do nothing
    }

    override fun initViewModel(viewModel: ProvideProtectedAddressDocumentationViewModel) {
        // Base setup runs before the close observer is added, and the observer is bound to
        // viewLifecycleOwner, so it stops receiving events once the view is destroyed.
        super.initViewModel(viewModel)

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // The flag is read when each close event arrives, not when the observer is registered.
            // True leads to the pending-approval screen and false to the plain success screen, and
            // both receive AddressState.Protected.
            if (missingAddressViewModel.isForcedData.value) {
                findNavController().navigate(
                    R.id.action_provideProtectedAddressDocumentationFragment_to_missingAddressPendingApprovalSuccessFragment,
                    MissingAddressPendingApprovalSuccessFragmentArgs(AddressState.Protected).toBundle()
                )
            } else {
                findNavController().navigate(
                    R.id.action_provideProtectedAddressDocumentationFragment_to_missingAddressSuccessFragment,
                    MissingAddressSuccessFragmentArgs(AddressState.Protected).toBundle()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rewrites whatever text the points view holds at this moment with toBulletList, so it
        // must come after super.onViewCreated in this method.
        requireView().findViewById<TextView>(ViewIds.documentationPointsText).text =
            requireView().findViewById<TextView>(ViewIds.documentationPointsText).text.toString().toBulletList()

        // Only the part of the body string between the [A] and [/A] tags becomes clickable.
        // Tapping it reads the protected-address URL resource and opens it through LinkOpener,
        // passing userNotifier along.
        requireView().findViewById<TextView>(ViewIds.documentationLinkText).text = LinkSpanHelper.createLinkedText(
            context = requireContext(),
            text = getString(R.string.missing_address_documentation_info_protected_address_body_3),
            linkStartTag = "[A]",
            linkEndTag = "[/A]",
            onTextClickedAction = {
                val link =
                    getString(R.string.missing_address_documentation_info_protected_address_url)
                LinkOpener.openLinkFromFragment(this, link, userNotifier)
            }
        )
        // A TextView does not deliver taps to clickable spans unless LinkMovementMethod is set, so
        // without this line the link would show but do nothing.
        requireView().findViewById<TextView>(ViewIds.documentationLinkText).movementMethod =
            LinkMovementMethod.getInstance()
    }
}
