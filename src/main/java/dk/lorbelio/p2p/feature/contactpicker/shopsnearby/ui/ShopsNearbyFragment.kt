/*
 * Displays shops near the device inside a parent fragment and reports the chosen shop back to that
 * parent. loadShopsIfPossible checks a preference, a feature flag and the picker configuration.
 * With permission it starts the device location observer; without it, it reports either a location
 * error or a missing permission to the view model. Location states are passed to the view model,
 * and the view model's state LiveData drives ShopsNearbyAdapter and the progress indicator.
 * Permission results, the settings result and onResume all go back through loadShopsIfPossible.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.action.ContactPickerAction
import app.mvi.TrackingManager
import com.google.android.gms.common.api.ResolvableApiException
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ShopsNearbyBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.model.ShopsNearbyState
import dk.lorbelio.p2p.feature.util.location.DeviceLocationObserver
import dk.lorbelio.p2p.feature.util.location.LocationState
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.features.FeatureFlags
import location.LocationUtils

class ShopsNearbyFragment : InjectableBindingFragment<ShopsNearbyBinding, ShopsNearbyViewModel>(),
    ShopsNearbyAdapter.ShopNearbyListener {
    
    /**
     * Created on first access, which needs the fragment to be attached because requireContext
     * throws otherwise.
     */
    private val locationObserver: DeviceLocationObserver by lazy { DeviceLocationObserver(lifecycle, requireContext()) }
    
    override val layoutId: Int = R.layout.fragment_shops_nearby
    
    /**
     * These lateinit fields must be assigned before onViewCreated, because loadShopsIfPossible
     * reads them there; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contactPickerConfiguration: ContactPickerConfiguration
    
    lateinit var features: FeatureFlags
    
    lateinit var permissionsHelper: PermissionHelper
    
    lateinit var tracker: TrackingManager
    
    lateinit var imageLoader: ImageLoader
    
    companion object {
        val TAG: String = ShopsNearbyFragment::class.java.name
        
        /**
         * The configuration is stored in the arguments bundle, which the fragment framework keeps
         * across recreation.
         */
        fun newInstance(
            contactPickerConfiguration: ContactPickerConfiguration
        ) = ShopsNearbyFragment().apply {
            val arguments = Bundle()
            arguments.putParcelable("ARG_CONTACT_PICKER_CONFIGURATION", contactPickerConfiguration)
            
            setArguments(arguments)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // This check fails fast in onCreate, so the later cast in initViewModel's contactItems
        // observer can rely on it.
        if (parentFragment !is OnShopNearbySelected)
            throw ClassCastException("Parent fragment must implement OnShopNearbyCarouselSelected")
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result with request code 1 triggers another load attempt; all other
            // results are ignored here.
            requestCode == 1 && resultCode == Activity.RESULT_OK -> loadShopsIfPossible()
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be shorter than permissions, or empty when the request is interrupted.
        // The size guard covers that case, and break makes sure only the first fine-location entry
        // is handled.
        for (index in permissions.indices) {
            if (permissions[index] == ACCESS_FINE_LOCATION && grantResults.size > index) {
                onPermissionResult(grantResults[index])
                break
            }
        }
    }
    
    override fun onShopSelected(shopsNearbyItem: NearbyShopItem.NearbyShop) {
        viewModel.onContactSelected(shopsNearbyItem)
    }
    
    override fun onEnableLocationClicked() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
    
    override fun onRequestLocationPermission() {
        tracker.track(ContactPickerAction.Retry)
        // Asks for fine location with request code 2 and passes loadShopsIfPossible as the
        // callback.
        permissionsHelper.ensurePermission(
            ACCESS_FINE_LOCATION,
            2,
            this
        ) { loadShopsIfPossible() }
    }
    
    override fun initViewModel(viewModel: ShopsNearbyViewModel) {
        super.initViewModel(viewModel)
        viewModel.contactItems.observe(viewLifecycleOwner, Observer { (parentFragment as OnShopNearbySelected).onShopNearbySelected(it) })
        viewModel.state.observe(viewLifecycleOwner, Observer { state: ShopsNearbyState ->
            when (state) {
                is ShopsNearbyState.Loading -> Unit
                is ShopsNearbyState.PermissionNotGranted,
                is ShopsNearbyState.InsufficientGpsAccuracy -> {
                    // Passing null lets the adapter's own checks choose the row: the
                    // enable-location prompt, the permission prompt or the error header.
                    findShopsAdapter()?.setShops(null)
                    hideProgressDelayed()
                }
                is ShopsNearbyState.Error -> {
                    hideProgressDelayed()
                    findShopsAdapter()?.setShops(null)
                }
                is ShopsNearbyState.Loaded -> {
                    findShopsAdapter()?.setShops(state.shopsNearby.toNearbyShopItems(features))
                    hideProgressDelayed()
                    // Returns to the top so a fresh result starts at its nearest shops and not at
                    // the old scroll offset.
                    requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager?.scrollToPosition(0)
                }
            }
        })
        viewModel.loadedState.observe(viewLifecycleOwner, Observer {
            tracker.track(ContactPickerAction.Cancel)
        })
        // Loading resets the list and shows progress. A loaded location goes to the view model,
        // and both settings and availability failures are reported to it as location errors.
        locationObserver.locationState.observe(viewLifecycleOwner, Observer { state: LocationState ->
            when (state) {
                is LocationState.Loading -> loadShops()
                is LocationState.Loaded -> viewModel.onLocationReceived(state.location)
                is LocationState.InvalidLocationSettings -> showLocationError(state.exception)
                is LocationState.Unavailable -> viewModel.onLocationError(Exception("Location is unavailable"))
            }
        })
    }
    
    override fun onResume() {
        super.onResume()
        // Because && binds tighter than ||, this reloads when permission is now granted while the
        // state is PermissionNotGranted, or whenever the state is InsufficientGpsAccuracy, with or
        // without permission.
        if (permissionsHelper.isPermissionGranted(activity, ACCESS_FINE_LOCATION) && viewModel.state.value == ShopsNearbyState.PermissionNotGranted ||
            viewModel.state.value is ShopsNearbyState.InsufficientGpsAccuracy
        ) {
            loadShopsIfPossible()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadShopsIfPossible()
        // loadShopsIfPossible runs before the adapter is set. findShopsAdapter therefore returns
        // null during that call, and any adapter update it attempts is skipped.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = ShopsNearbyAdapter(view.context, this)
        setupTouchToHideKeyboard()
    }
    
    private fun loadShopsIfPossible() {
        if (AppPreferences.getInstance().isNearbyActive &&
            features.isLocalDeviceBound &&
            contactPickerConfiguration.isNearbyShopsEnabled
        ) {
            // Without permission, location off leads to onLocationError and location on leads to
            // onPermissionNotGranted. Either way the adapter's own checks pick the prompt row.
            if (permissionsHelper.isPermissionGranted(context, ACCESS_FINE_LOCATION)) {
                // loadShops runs first, so progress is visible and old rows are cleared before the
                // observer delivers any location state.
                loadShops()
                locationObserver.startObserving()
            } else {
                if (!isLocationServicesEnabled()) {
                    viewModel.onLocationError(Exception("Location is not enabled"))
                } else {
                    viewModel.onPermissionNotGranted()
                }
            }
        }
    }
    
    private fun isLocationServicesEnabled(): Boolean {
        // When the fragment is detached this reports location as disabled, so loadShopsIfPossible
        // takes the location-error path.
        val context = context ?: return false
        return LocationUtils.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }
    
    private fun findShopsAdapter(): ShopsNearbyAdapter? {
        // requireView throws when there is no view; the safe cast returns null until onViewCreated
        // has set the adapter.
        return requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? ShopsNearbyAdapter
    }
    
    private fun onPermissionResult(grantResult: Int) {
        val isAllowed = grantResult == PERMISSION_GRANTED
        tracker.track(AppAction.AllowLocationPermission(isAllowed))
        permissionsHelper.handleFragmentPermissionResult(this, ACCESS_FINE_LOCATION, grantResult)
        // Reloads after every result; when the permission was denied, loadShopsIfPossible reports
        // a location error or a missing permission instead.
        loadShopsIfPossible()
    }
    
    private fun showLocationError(exception: ResolvableApiException) {
        viewModel.onLocationError(exception)
    }
    
    private fun setupTouchToHideKeyboard() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).setOnTouchListener { v, _ ->
            KeyboardUtils.hideKeyboard(activity, v)
            // Returning false leaves the touch unconsumed, so the list still scrolls and rows
            // still receive clicks.
            false
        }
    }
    
    private fun loadShops() {
        // Sets the LiveData directly, which must happen on the main thread. The state observer
        // ignores Loading, so progress and clearing are handled here.
        viewModel.state.value = ShopsNearbyState.Loading
        view?.findViewById<View>(ViewIds.progress)?.visibility = View.VISIBLE
        findShopsAdapter()?.clearShops()
    }
    
    private fun hideProgressDelayed() {
        // The no-argument Handler posts to the current thread's looper. view may be null by the
        // time the 100 ms delay runs, so the lookup is null-safe.
        Handler().postDelayed({
            view?.findViewById<View>(ViewIds.progress)?.visibility = View.GONE
        }, 100)
    }
    
    /**
     * The parent fragment must implement this interface to receive the selected shop; onCreate
     * enforces that.
     */
    interface OnShopNearbySelected {
        fun onShopNearbySelected(shop: NearbyShopItem.NearbyShop)
    }
    
}
