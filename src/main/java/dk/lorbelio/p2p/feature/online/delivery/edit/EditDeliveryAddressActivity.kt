/*
 * Chooses which delivery address editor to show, based on the launch extras and a feature flag,
 * and hosts it in a navigation graph inflated at runtime with a chosen start destination.
 * createIntent packs the address, the delivery data and the payment-flow flag. onCreate then
 * either sets a graph right away or asks the view model to load an address, whose
 * selectedAddressLiveData later sets the settings edit graph. View model LiveData and EventBus
 * address events end the screen by going back, finishing with RESULT_OK, or finishing with
 * RESULT_ERROR plus ErrorDetails. On the calling side, dispatchResult turns these result codes
 * back into callbacks.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.EditDeliveryAddressBinding
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressFragmentArgs
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressFragmentArgs
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressFragmentArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.service.model.Address as LorbeLioAddress
import dk.lorbelio.p2p.ui.settings.address.AddressCreateFragmentArgs
import dk.lorbelio.p2p.ui.settings.address.AddressEditFragmentArgs
import error.handling.createErrorDetails
import events.AddressChangedEvent
import events.AddressDeletedEvent
import events.AddressSavedEvent
import app.features.FeatureFlags
import javax.inject.Inject
import util.exhaustive

class EditDeliveryAddressActivity : HiltEditDeliveryAddressActivity<EditDeliveryAddressBinding, EditDeliveryAddressViewModel>() {
    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var notifyFactory: NotifyFactory

    override val layoutId: Int = R.layout.activity_edit_delivery_address

    override val viewModel: EditDeliveryAddressViewModel by viewModels()

    /**
     * Each observer registered here ends or redirects the screen, so the view model's outputs
     * decide how the caller is answered.
     */
    override fun initViewModel(viewModel: EditDeliveryAddressViewModel) {
        super.initViewModel(viewModel)

        viewModel.addressesResultLiveData.observe(
            this,
            Observer {
                when (it) {
                    // Success goes through normal back handling without setting a result. Failure
                    // finishes with RESULT_OK, which dispatchResult routes to onSuccess.
                    LoadResult.Success -> onBackPressed()
                    LoadResult.Failure -> setResultAndFinish(Activity.RESULT_OK)
                }.exhaustive
            },
        )

        viewModel.selectedAddressLiveData.observe(
            this,
            Observer {
                // This runs after onGetAddressToEdit in the flag-off edit paths, and it is the
                // point where those paths first get a graph and toolbar setup.
                navigateToSettingsAddress(findNavController(R.id.navHostFragment), it)
            },
        )

        viewModel.errorLiveData.observe(
            this,
            Observer {
                // The details built here are stored under ARG_ERROR_MESSAGE, and dispatchResult
                // reads them back as ErrorDetails before calling onError.
                setResultAndFinish(RESULT_ERROR) {
                    putExtra(
                        ARG_ERROR_MESSAGE,
                        createErrorDetails(
                            context = this@EditDeliveryAddressActivity,
                            userMessage = null,
                            userNotifierInvocationPoint = NotifyException(),
                            exception = it,
                        ),
                    )
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragments stay, but the NavController has no graph, so only
        // the toolbar is set up again. Setting a graph again would call selectAddress a second time.
        if (savedInstanceState != null) {
            setSupportActionBar(findViewById(ViewIds.toolbar))
            setupToolbar()
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
            return
        }

        val navController = findNavController(R.id.navHostFragment)

        // A missing address means create mode. Each Address subtype opens its own editor, or, with
        // the flag off, goes through the view model lookup.
        when (val address = readAddressExtra()) {
            null -> navigateToCreateAddress(navController)
            is Address.Home -> openHomeAddress(navController, address)
            is Address.Company -> openCompanyAddress(navController, address)
            is Address.Other -> openOtherAddress(navController, address)
        }.exhaustive
    }

    override fun onStart() {
        super.onStart()

        // The guard is needed because registering a subscriber that is already registered throws
        // in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Unregistering in onStop means address events posted while the screen is stopped never
        // reach these handlers.
        EventBus.getDefault().unregister(this)
    }

    /**
     * All three address events have the same effect: they post Failure and finish with RESULT_OK.
     * postValue lets them be delivered from whatever thread EventBus uses.
     */
    fun onEvent(@Suppress("UNUSED_PARAMETER") addressSaved: AddressSavedEvent) {
        viewModel.addressesResultLiveData.postValue(LoadResult.Failure)
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") addressDeleted: AddressDeletedEvent) {
        viewModel.addressesResultLiveData.postValue(LoadResult.Failure)
    }

    fun onEvent(@Suppress("UNUSED_PARAMETER") addressChangedEvent: AddressChangedEvent) {
        viewModel.addressesResultLiveData.postValue(LoadResult.Failure)
    }

    /**
     * This returns null when the extra is absent, which sends onCreate to the create path.
     */
    private fun readAddressExtra(): Address? =
        intent.getParcelableExtra(ARG_ADDRESS)

    /**
     * The non-null assertion throws if the extra is missing. createIntent always puts it, so any
     * other launch path must do the same.
     */
    private fun readUserDeliveryDataExtra(): UserDeliveryData =
        intent.getParcelableExtra(ARG_USER_DELIVERY_DATA)!!

    private fun inflateNavGraph(
        navController: NavController,
        startDestination: Int,
    ): NavGraph {
        // A fresh graph is inflated on every call, so setting startDestination changes only the
        // graph about to be installed.
        return navController
            .navInflater
            .inflate(R.navigation.edit_delivery_address_navigation)
            .also { it.startDestination = startDestination }
    }

    /**
     * When the extra is absent this defaults to true, so a launch without it is treated as a
     * payment flow.
     */
    private fun isPaymentFlow(): Boolean =
        intent.getBooleanExtra(ARG_IS_PAYMENT_FLOW, true)

    private fun navigateToCreateAddress(navController: NavController) {
        // With the flag on, the create screen starts with no arguments. With it off, the settings
        // create screen gets deliveryAddress = true.
        if (features.isCardPassthroughAddressEnabled()) {
            navController.graph = inflateNavGraph(navController, R.id.createDeliveryAddressFragment)
            setupNavigation()
        } else {
            navController.setGraph(
                inflateNavGraph(navController, R.id.settingsAddressCreateFragment),
                AddressCreateFragmentArgs(deliveryAddress = true).toBundle(),
            )
            setupNavigation()
        }
    }

    private fun navigateToSettingsAddress(
        navController: NavController,
        address: LorbeLioAddress,
    ) {
        navController.setGraph(
            inflateNavGraph(navController, R.id.settingsAddressFragment),
            AddressEditFragmentArgs(addressToEdit = address).toBundle(),
        )
        setupNavigation()
    }

    private fun openCompanyAddress(
        navController: NavController,
        company: Address.Company,
    ) {
        if (features.isCardPassthroughAddressEnabled()) {
            navController.setGraph(
                inflateNavGraph(navController, R.id.editCompanyDeliveryAddressFragment),
                EditCompanyDeliveryAddressFragmentArgs(company).toBundle(),
            )
            setupNavigation()
        } else {
            // Company ids must be non-null here, or this throws. No graph is set on this branch;
            // the graph arrives through the selectedAddressLiveData observer.
            viewModel.onGetAddressToEdit(company.id!!)
        }
    }

    private fun openHomeAddress(
        navController: NavController,
        address: Address.Home,
    ) {
        if (features.isCardPassthroughAddressEnabled()) {
            navController.setGraph(
                inflateNavGraph(navController, R.id.editHomeDeliveryAddressFragment),
                EditHomeDeliveryAddressFragmentArgs(address, readUserDeliveryDataExtra(), isPaymentFlow()).toBundle(),
            )
            setupNavigation()
        } else {
            viewModel.onGetAddressToEdit(address.id!!)
        }
    }

    private fun openOtherAddress(
        navController: NavController,
        address: Address.Other,
    ) {
        if (features.isCardPassthroughAddressEnabled()) {
            navController.setGraph(
                inflateNavGraph(navController, R.id.editOtherDeliveryAddressFragment),
                EditOtherDeliveryAddressFragmentArgs(address).toBundle(),
            )
            setupNavigation()
        } else {
            // As with the other subtypes, a null id throws here, and the graph is set only once
            // the view model publishes the selected address.
            viewModel.onGetAddressToEdit(address.id!!)
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            setNavigationIcon(R.drawable.ic_navigation_back)
            // This is applied after toolbar setup, so the custom back icon and its description
            // replace whatever icon the navigation setup chose.
            setNavigationContentDescription(getString(R.string.back))
        }
    }

    /**
     * By default transform returns the intent unchanged. Callers can pass a lambda to add extras
     * before setResult.
     */
    private fun setResultAndFinish(
        resultCode: Int,
        transform: Intent.() -> Intent = { this },
    ) {
        setResult(resultCode, Intent().transform())
        finish()
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.navHostFragment)

        // setupWithNavController installs its own navigation click handling. The listener set last
        // replaces it, so every toolbar back tap goes through onBackPressed.
        findViewById<Toolbar>(ViewIds.toolbar).setupWithNavController(navController)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        setupToolbar()

        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    companion object {
        private const val ARG_ADDRESS = "ARG_ADDRESS"
        private const val ARG_USER_DELIVERY_DATA = "ARG_USER_DELIVERY_DATA"
        private const val ARG_IS_PAYMENT_FLOW = "ARG_IS_PAYMENT_FLOW"
        private const val ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE"

        // Result code used when the screen finishes because of an error
        private const val RESULT_ERROR = 20
        /**
         * dispatchResult ignores any result whose request code differs from this one, so callers
         * must start the activity with this code for their callbacks to fire.
         */
        private const val REQUEST_CODE_EDIT_DELIVERY_ADDRESS = 5333

        /**
         * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
         * Leaving address null opens the create flow.
         */
        fun createIntent(
            context: Context,
            userDeliveryData: UserDeliveryData,
            isPaymentFlow: Boolean,
            address: Address? = null,
        ): Intent =
            Intent(context, EditDeliveryAddressActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra(ARG_ADDRESS, address)
                .putExtra(ARG_USER_DELIVERY_DATA, userDeliveryData)
                .putExtra(ARG_IS_PAYMENT_FLOW, isPaymentFlow)

        fun dispatchResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onSuccess: () -> Unit = {},
            onCancelled: () -> Unit = {},
            onError: (ErrorDetails) -> Unit = {},
        ) {
            // Results from other request codes are ignored so that one onActivityResult can call
            // several dispatchers.
            if (requestCode != REQUEST_CODE_EDIT_DELIVERY_ADDRESS) return

            when (resultCode) {
                Activity.RESULT_OK -> onSuccess()
                Activity.RESULT_CANCELED -> onCancelled()
                // If the extras are missing or do not hold ErrorDetails, the elvis return skips
                // onError entirely. Result codes other than these three trigger no callback.
                RESULT_ERROR -> onError(data?.extras?.get(ARG_ERROR_MESSAGE) as? ErrorDetails ?: return)
            }
        }
    }
}
