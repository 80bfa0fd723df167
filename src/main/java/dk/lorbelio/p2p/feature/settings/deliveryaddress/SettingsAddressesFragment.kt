/*
 * Shows the user's delivery addresses in a list and sends taps to the registration or edit
 * screens. The view model's userDeliveryData feeds the adapter through an observer set up in
 * initViewModel. Its error and completionEvent streams either show a short error notice or leave
 * the screen. Screens started from here report back through onActivityResult, and a success calls
 * viewModel.loadData so the list reloads. The adapter lives only on the RecyclerView, so
 * setupRecyclerView must attach it before the first userDeliveryData value arrives, or
 * findAdapter's cast fails.
 */
package dk.lorbelio.p2p.feature.settings.deliveryaddress

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.DeliveryAddressSettingsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showError
import dk.lorbelio.p2p.feature.online.OnlineAppUpdateActivity
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.feature.util.recyclerviewdecorations.DefaultHeading
import dk.lorbelio.p2p.feature.util.recyclerviewdecorations.HeadingItemDecoration
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive

class SettingsAddressesFragment : InjectableBindingFragment<DeliveryAddressSettingsBinding, SettingsAddressesViewModel>() {

  /**
   * Must be assigned before any error callback runs, because reading an unset lateinit property
   * throws.
   */
  lateinit var userNotifier: NotifyFactory

  override val layoutId = R.layout.fragment_settings_addresses

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this call onCreateOptionsMenu is never invoked and the info item does not appear.
    setHasOptionsMenu(true)

    setupRecyclerView()

    view.findViewById<FloatingActionButton>(ViewIds.addAddressButton).setOnClickListener {
      startAddAddress()
    }
  }

  private fun startAddAddress() {
    // A tap before data has loaded, or while the address list is null, does nothing.
    val userDeliveryData = viewModel.userDeliveryData.value ?: return
    val existingDeliveryAddresses = userDeliveryData.deliveryAddresses ?: return

    val userHasHomeAddress: Boolean =
        existingDeliveryAddresses.any {
          it is Address.Home
        }

    // A user with no Home address goes through the full registration flow. Anyone who already has
    // one goes to the edit flow instead.
    if (!userHasHomeAddress) {
      startDeliveryRegistration(
          userDeliveryData = viewModel.userDeliveryData.value!!)
    } else {
      startEditAddress(
          userDeliveryData = viewModel.userDeliveryData.value!!)
    }
  }

  /**
   * Each row tap passes the tapped address together with the current delivery data, read at the
   * moment of the tap.
   */
  private fun setupRecyclerView() {
    SettingsAddressesAdapter(
        onItemClicked = { address ->
          startEditExistingAddress(
              address = address,
              userDeliveryData = viewModel.userDeliveryData.value!!
          )
        }).attachAdapter()

    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.addressesRecyclerView)
    // Headings are picked by adapter position only. With three items, the first gets the primary
    // heading, the second gets the other-addresses heading and the third gets none.
    val default = DefaultHeading(
        resources.getString(R.string.address_transfer_primary_address),
        { _: RecyclerView, position: Int -> position == 0 })
    val other = DefaultHeading(
        resources.getString(R.string.address_transfer_other_addresses),
        { _: RecyclerView, position: Int -> position == 1 })
    recyclerView.addItemDecoration(HeadingItemDecoration(default, other))
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Both helpers are handed every result with the same request code. A success from either one
    // reloads the data.
    DeliveryRegistrationActivity.handleResult(
        requestCode = requestCode,
        resultCode = resultCode,
        onSuccess = { viewModel.loadData() })

    EditDeliveryAddressActivity.dispatchResult(
        requestCode = requestCode,
        resultCode = resultCode,
        data = data,
        onSuccess = { viewModel.loadData() },
        onError = {
          userNotifier.showError(
              container = requireView().findViewById<View>(ViewIds.wSettingsAddressesRoot),
              errorDetails = it)
        }
    )
  }

  override fun onCreateOptionsMenu(
      menu: Menu,
      inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.info, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_info) {
      // showError is the failure callback. The result of super is still returned, so this method
      // does not itself mark the item as handled.
      openTransferHelp(this::showError)
    }
    return super.onOptionsItemSelected(item)
  }

  override fun initViewModel(viewModel: SettingsAddressesViewModel) {
    super.initViewModel(viewModel)

    // Each new value replaces the adapter's content with that value's addresses and email.
    viewModel.userDeliveryData.observe(
        viewLifecycleOwner,
        Observer { data ->
          findAdapter().submitAddresses(data.deliveryAddresses, data.email)
        })

    viewModel.error.observe(viewLifecycleOwner, Observer { err ->
      view?.findViewById<CoordinatorLayout>(ViewIds.wSettingsAddressesRoot)?.let {
        // invocationPoint records the first stack frame of a fresh NotifyException, formatted as
        // class, method, file and line.
        userNotifier.makeErrorDetails(
            container = it,
            errorDetails = ErrorDetails(
                userMessage = with(err) {
                  val context = it.context

                  // Several error types share the generic message. Only connection, IO, timeout
                  // and rate-limit errors get their own text.
                  val errorMessage = when (errorType) {
                    ServiceError.ErrorType.AccessTokenExpired -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Backend -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.NotFound -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                  }.exhaustive

                  // A non-empty errorId is appended in parentheses: a message "M" with errorId
                  // "E1" becomes "M (E1)". A null or empty id leaves the message unchanged.
                  errorId.takeIf { !it.isNullOrEmpty() }?.let {
                    "$errorMessage ($it)"
                  } ?: errorMessage
                },
                invocationPoint = NotifyException().stackTrace[0].let {
                  "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                },
                serviceError = err
            ),
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
      }
    })

    viewModel.completionEvent.observe(viewLifecycleOwner, Observer {
      OnlineAppUpdateActivity.start(activity)
      // Posting defers the back press to a later main-loop message, so it runs after the start
      // call above has returned.
      Handler().post { onBackPressed() }
    })
  }

  /**
   * Throws if the RecyclerView has no adapter or holds a different type.
   */
  private fun findAdapter(): SettingsAddressesAdapter {
    return requireView().findViewById<RecyclerView>(ViewIds.addressesRecyclerView).adapter as SettingsAddressesAdapter
  }

  private fun SettingsAddressesAdapter.attachAdapter() {
    requireView().findViewById<RecyclerView>(ViewIds.addressesRecyclerView).adapter = this
  }

  /**
   * Handles failures from the info action. Nothing is shown when the fragment has no view.
   */
  private fun showError(err: Throwable) {
    view?.findViewById<CoordinatorLayout>(ViewIds.wSettingsAddressesRoot)?.let {
      userNotifier.makeError(
          it,
          err,
          NotifyException(),
          null,
          NotifyLength.Short,
          NotifyType.Error).confirm()
    }
  }
}
