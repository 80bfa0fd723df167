/*
 * Lets the user pick, edit or add a delivery address during the payment flow, showing the
 * addresses from the view model's deliveryData in a list with headings. Choosing an address stores
 * it as a back-stack result and leaves the screen. Editing or adding opens
 * EditDeliveryAddressActivity, and a successful result makes the view model reload the list.
 * View-model errors become a short error notice, after which the fragment navigates up. The
 * adapter lives only on the RecyclerView, so the fragment reads it back from the view whenever the
 * list changes.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.action.PaymentFlowEvent.UserAction
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PaymentInformationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showError
import dk.lorbelio.p2p.feature.online.OnlineAppUpdateActivity
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult
import dk.lorbelio.p2p.feature.util.recyclerviewdecorations.DefaultHeading
import dk.lorbelio.p2p.feature.util.recyclerviewdecorations.Heading
import dk.lorbelio.p2p.feature.util.recyclerviewdecorations.HeadingItemDecoration
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType
import javax.inject.Inject

class OnlineAddressDeliverySelectionFragment :
    InjectableBindingFragment<PaymentInformationBinding, OnlineAddressDeliverySelectionViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId: Int = R.layout.fragment_online_address_delivery_selection

    /**
     * Looks up the RecyclerView on every access and casts its adapter, so it needs a view and an
     * adapter already set by setupRecyclerView.
     */
    private val addressAdapter get() = view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as AddressSelectionAdapter

    private fun getStringArgument(): String? {
        // The id is nullable and goes to the adapter unchanged.
        return OnlineAddressDeliverySelectionFragmentArgs.fromBundle(requireArguments()).selectedAddressId
    }

    private fun setAddressAdapter(value: AddressSelectionAdapter) {
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = value
    }

    private fun setupRecyclerView() {
        val selectedAddressId = getStringArgument()
        setAddressAdapter(
            AddressSelectionAdapter(
                selectedAddressId,
                { address ->
                    setBackStackResult("ADDRESS_RESULT", address)
                    // The result is set before going back so the previous destination can read it
                    // under "ADDRESS_RESULT".
                    activity?.onBackPressed()
                }, { address ->
                    val isHomeAddress = (address is Address.Home)
                    tracker.track(UserAction.EditCheckoutAddress(isHomeAddress))
                    // The editor receives the address plus the view model's current delivery data.
                    openEditDeliveryAddress(address, viewModel.deliveryData.value!!)
                }
            )
        )

        // First heading sits above the primary address, second above the remaining ones
        val titles =
            arrayOf<Heading>(
                DefaultHeading(resources.getString(R.string.address_transfer_primary_address), { _: RecyclerView, position: Int -> position == 0 }),
                DefaultHeading(resources.getString(R.string.address_transfer_other_addresses), { _: RecyclerView, position: Int -> position == 1 })
            )

        // Both headings go to one decoration, and each heading's predicate picks its row: position
        // 0 gets the primary-address title, position 1 the other-addresses title, and positions 2
        // and up get none.
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(HeadingItemDecoration(*titles))
    }

    private fun openEditDeliveryAddress(address: Address?, data: UserDeliveryData) {
        // Returns without opening anything when the fragment has no context.
        val context = context ?: return
        val intent = EditDeliveryAddressActivity.createIntent(
            context = context,
            userDeliveryData = data,
            isPaymentFlow = true,
            address = address
        )
        // The outcome comes back through onActivityResult, where dispatchResult matches it by
        // request code.
        startActivityForResult(intent, 5333)
    }

    @Suppress("ComplexMethod", "MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the list is reloaded so the new or edited address shows. On error the notice
        // is placed in the root container.
        EditDeliveryAddressActivity.dispatchResult(
            requestCode, resultCode, data,
            onSuccess = {
                tracker.track(UserAction.ContinueAction)
                viewModel.loadData()
            },
            onError = { error ->
                userNotifier.showError(view!!.findViewById(ViewIds.root), error)
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_online_address_delivery_selection, menu)
        // The menu is only requested because setHasOptionsMenu(true) is called in onViewCreated.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViewModel(viewModel: OnlineAddressDeliverySelectionViewModel) {
        super.initViewModel(viewModel)

        viewModel.deliveryData.observe(viewLifecycleOwner, Observer { deliveryData ->
            addressAdapter.submitAddresses(deliveryData.deliveryAddresses)
        })

        viewModel.errors.observe(viewLifecycleOwner, Observer { error ->
            val errorMessages = view!!.findViewById<FrameLayout>(ViewIds.root).context
            // Connection, Io, Timeout and TooManyRequests each get their own text, and the
            // remaining listed types share the generic message.
            val message = when (error.errorType) {
                ErrorType.Connection -> errorMessages.getString(R.string.error_no_internet_connection_message)
                ErrorType.Io -> errorMessages.getString(R.string.error_communication_timed_out)
                ErrorType.Timeout -> errorMessages.getString(R.string.error_network_timeout_connection)
                ErrorType.TooManyRequests -> errorMessages.getString(R.string.error_too_many_requests)
                ErrorType.Backend,
                ErrorType.AccessTokenExpired,
                ErrorType.NotFound,
                ErrorType.HighRiskActionAuthorization,
                ErrorType.Unknown -> errorMessages.getString(R.string.error_generic_error)
            }
            val exhaustiveMessage: String = message.exhaustive
            // With message "No connection" and errorId "abc", the row reads "No connection (abc)".
            // A null or empty id leaves the message alone.
            val rowMessage =
                if (error.errorId.isNullOrEmpty()) exhaustiveMessage else "$exhaustiveMessage (${error.errorId})"
            // A fresh NotifyException captures the current stack, and its top frame becomes the
            // invocation point, such as "at Class.method(File.kt:42)".
            val element = NotifyException().stackTrace[0]
            userNotifier.makeErrorDetails(
                container = view!!.findViewById(ViewIds.root),
                errorDetails = ErrorDetails(
                    userMessage = rowMessage,
                    serviceError = error,
                    invocationPoint = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                ),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
            // After the error is shown the screen is left instead of staying on an empty or stale
            // list.
            findNavController().navigateUp()
        })

        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            // Any close event sends the user to OnlineAppUpdateActivity.
            OnlineAppUpdateActivity.start(context)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item opens the help URL and returns true to consume the click. Other items fall
        // through to the superclass.
        if (item.itemId == R.id.actionInfo) {
            tracker.track(UserAction.SubmitAction)
            val helpUrl = getString(R.string.settings_address_transfer_help_url)
            LinkOpener.openLinkFromFragment(fragment = this, url = helpUrl, userNotifier = userNotifier)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        view.findViewById<FloatingActionButton>(ViewIds.addButton).apply {
            setOnClickListener {
                tracker.track(UserAction.DismissDialog)
                // When the delivery data has not loaded yet the click does nothing. Otherwise the
                // editor opens with a null address, meaning a new one.
                viewModel.deliveryData.value?.let { openEditDeliveryAddress(address = null, data = it) }
            }
        }
        setHasOptionsMenu(true)
    }

    /**
     * Nothing to clear, because views are looked up on each use rather than cached.
     */
    override fun clearViewCache() {
    }

    companion object
}
