/*
 * Hosts the send screen for a box recipient. It inflates a container, embeds a SendFragment built
 * from the recipient in the navigation arguments, and takes over back presses. On back it clears
 * the HomeViewModel, marks the send amount for reset and pops the navigation stack. The view model
 * is scoped to the activity, so the reset also reaches other fragments of that activity.
 */
package dk.lorbelio.p2p.feature.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.ui.send.markResetAmount
import dk.lorbelio.p2p.ui.send.SendFragment
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView

class BoxSendFragment : Fragment() {

    private val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback is tied to viewLifecycleOwner, so it stops intercepting back once this
        // fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.reset()
                markResetAmount(this@BoxSendFragment)
                findNavController().popBackStack()
            }
        })
        return inflater.inflate(R.layout.fragment_box_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<CustomKeyboardView>(ViewIds.customKeyboard)!!.showButton9Text()

        val fragment = SendFragment.newInstance(
            navigateBackToBox = true,
            showIntroAnimation = false,
            request = BoxSendFragmentArgs.fromBundle(requireArguments()).recipient,
            sendModel = null
        )
        // The embedded SendFragment is kept off the child back stack, so back presses fall through
        // to the callback above.
        childFragmentManager.replaceFragment(
            containerId = R.id.wSendFragment,
            fragment = fragment,
            tag = SendFragment.tag,
            addToBackStack = false
        )
    }
}
