/*
 * Lists the user's addresses, with one primary address card above the others. Each resume reloads
 * the list, taking it from CacheManager when an Addresses object is cached and otherwise fetching
 * it through AddressService and caching a non-empty result. showAddresses decides which address is
 * primary and fills the views. It also records whether a home address exists, which sends the add
 * button either to the create flow or to the edit flow. The info menu opens a help link with the
 * injected notifier.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qachee.CacheManager;
import com.obnefen.tmf.core.service.ServiceResult2;

import javax.inject.Inject;

import app.links.LinkOpener;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsDeliveryAddressesItemView;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.Addresses;

import java.util.ArrayList;
import java.util.List;

public class SettingsAddressesLegacyFragment extends LegacyFragment {

    public static final String TAG = SettingsAddressesLegacyFragment.class.getName();

    private NavController navController;

    private List<SettingsDeliveryAddressesItemView> addressItemViews;
    private SettingsDeliveryAddressesItemView primaryDeliveryView;
    private LinearLayout addressesContainer;
    private View noAddressView;
    private View otherAddressLabel;
    private View primaryAddressLabel;
    private boolean hasHomeAddress;
    private boolean hasDeliveryAddress;
    private boolean hasEmail;
    private String email;
    private View allAddressesView;
    /**
     * Injected in onCreate; openTransferHelp depends on it being set.
     */
    @Inject
    NotifyFactory notifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_settings_addresses_legacy, parent, false);

        setTitleTextAlt(getString(R.string.settings_addresses));
        setupLoaderViews(view);

        // The NavController is found from the hosting NavHostFragment and is used by every
        // navigate method below.
        navController = NavHostFragment.findNavController(this);

        // addresses containers and views
        allAddressesView = view.findViewById(R.id.sv_all_addresses);
        primaryDeliveryView = view.findViewById(R.id.w_primary_delivery_address);
        addressesContainer = view.findViewById(R.id.addresses_container);
        otherAddressLabel = view.findViewById(R.id.tv_other_address_label);
        noAddressView = view.findViewById(R.id.tv_no_address);
        primaryAddressLabel = view.findViewById(R.id.tv_primary_address_label);

        FloatingActionButton addAddressBtn = view.findViewById(R.id.addresses_add_button);

        // set listeners
        addAddressBtn.setOnClickListener(this::onAddButtonClicked);

        // set elevation to addressesContainer explicitly
        addressesContainer.setElevation(getResources().getDimension(R.dimen.transfer_address_card_elevation));

        // set elevation to primaryDeliveryView explicitly
        primaryDeliveryView.setElevation(getResources().getDimension(R.dimen.transfer_address_card_elevation));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on the address screens appear when the user
        // comes back; true shows the loader while loading.
        loadAddresses(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The info item opens help, but the result of super is still returned for every item.
        if (item.getItemId() == R.id.action_info) {
            openTransferHelp();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list from scratch. The first pass scans the whole list for home and delivery
     * flags; the second pass binds the primary card and adds an item view for every other non-null
     * address.
     */
    private void showAddresses(@NonNull List<Address> addresses) {
        // clean views
        addressesContainer.removeAllViews();
        // A fresh list each call, so the last-item check below sees only this pass's views.
        addressItemViews = new ArrayList<>();

        // find primary address
        hasHomeAddress = false;
        hasDeliveryAddress = false;
        hasEmail = false;

        // This pass must finish first: a home address counts as primary only when no address in
        // the whole list is a delivery address. Example: for [home, delivery], hasDeliveryAddress
        // is already true when home is checked, so home goes to the list and delivery to the
        // primary card.
        for (Address address : addresses) {
            if (address == null) continue;

            if (address.isHomeAddress()) {
                hasHomeAddress = true;
            }
            if (address.isDelivery()) {
                hasDeliveryAddress = true;
            }
        }

        for (Address address : addresses) {
            if (address == null) continue;

            // If several addresses have an email, the last non-empty one in list order is kept.
            if (address.getEmail() != null && !address.getEmail().isEmpty()) {
                email = address.getEmail();
                hasEmail = true;
            }

            // the delivery address should always be treated as primary address

            // primary address is either the isDeliveryAddress or homeAddress (if no delivery address has been set)
            if (address.isDelivery() || (address.isHomeAddress() && !hasDeliveryAddress)) {
                // bind to primary delivery view
                primaryDeliveryView.bind(address, elem -> onPrimaryAddressClicked(address, elem));
                primaryDeliveryView.hideEditButton();
                // The primary address is never added to the container. If more than one address
                // qualifies, each rebinds the same card and the last one wins.
                continue;
            }

            // create address item view and add to container
            SettingsDeliveryAddressesItemView addressView = new SettingsDeliveryAddressesItemView(getActivity());
            addressesContainer.addView(addressView);
            addressItemViews.add(addressView);

            // bind action and values to address item view
            addressView.bind(address, elem -> onAddressClicked(address, elem));
        }

        // hide primary delivery if no primary address found
        if (primaryDeliveryView.getAddress() == null) {
            // Without a primary address, both the card and its label are hidden.
            primaryDeliveryView.setVisibility(View.GONE);
            primaryAddressLabel.setVisibility(View.GONE);
        }

        // hide edit button on last address
        if (!addressItemViews.isEmpty()) {
            // Only the final item in the list loses its edit button.
            addressItemViews.get(addressItemViews.size()-1).hideEditButton();
        } else {
            // With no secondary addresses, the label and the container are hidden.
            otherAddressLabel.setVisibility(View.GONE);
            addressesContainer.setVisibility(View.GONE);

            if (primaryDeliveryView.getAddress() == null) {
                // With no primary address either, the whole list is replaced by the no-address
                // message.
                allAddressesView.setVisibility(View.GONE);
                noAddressView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onPrimaryAddressClicked(Address address, View elem) {
        navigateToAddress(address);
    }

    private void onAddressClicked(Address address, View elem) {
        navigateToAddress(address);
    }

    private void onAddButtonClicked(View elem) {
        navigateToAddressFlow();
    }

    private void navigateToAddressFlow() {
        // hasHomeAddress comes from the last showAddresses call; before any load it is false, so
        // the create flow is chosen.
        if(!hasHomeAddress){
            navigateToCreateAddress();
        } else {
            navigateToEditAddresses();
        }
    }

    /**
     * hidePreviousValue controls whether the loader is shown before loading and hidden afterwards.
     */
    private void loadAddresses(boolean hidePreviousValue) {

        if(hidePreviousValue) {
            showLoader();
        }

        // Only the first cached Addresses object is used on the cache path.
        List<Addresses> headerObjs = CacheManager.getInstance().getAll(Addresses.class);

        if (headerObjs == null || headerObjs.isEmpty()) {
            // Network fetch runs only when nothing is cached.
            AddressService.getInstance().fetchAddresses(new FragmentCallback<Addresses>(this) {

                @Override
                public void onFinally() {
                    // Runs after either success or error, so the loader is hidden on both paths.
                    if(hidePreviousValue) {
                        showData();
                    }
                }

                @Override
                public void onErrorResult(@NonNull ServiceResult2<Addresses> result) {
                    handleServiceErrorLegacy(result, true, new NotifyException());
                }

                @Override
                public void onSuccessResult(@NonNull ServiceResult2<Addresses> result) {
                    List<Address> addressList = result.getData().getAddresses();

                    // An empty result clears the cache so the next resume fetches again, and shows
                    // the no-address view without calling showAddresses.
                    if (addressList.size() == 0) {
                        CacheManager.getInstance().removeAll(Addresses.class);
                        allAddressesView.setVisibility(View.GONE);
                        noAddressView.setVisibility(View.VISIBLE);
                    } else {
                        // A non-empty result is cached, so later resumes skip the network until
                        // the cache is cleared.
                        CacheManager.getInstance().put(result.getData());
                        showAddresses(addressList);
                    }
                }
            }, "", "");
        } else {
            // On the cache path the data view is shown before the list is filled, synchronously.
            if(hidePreviousValue) {
                showData();
            }

            showAddresses(headerObjs.get(0).getAddresses());
        }
    }

    private void navigateToEditAddresses(){
        // Edit flow used when a home address already exists.
        navController.navigate(AddressDirections.Companion.createAddressAction(false, true));
    }

    private void navigateToCreateAddress(){
        // Create flow: null address with the first flag true, unlike navigateToAddress, which
        // passes the tapped address with every flag false.
        navController.navigate(AddressDirections.Companion.editAddressAction(true, false, false, null));
    }

    private void navigateToAddress(Address address) {
        navController.navigate(AddressDirections.Companion.editAddressAction(false, false, false, address));
    }

    private void openTransferHelp(){
        // The help URL comes from a string resource; the notifier is passed along to LinkOpener.
        LinkOpener.openLinkFromFragment(this, getString(R.string.settings_address_transfer_help_url), notifier);
    }
}
