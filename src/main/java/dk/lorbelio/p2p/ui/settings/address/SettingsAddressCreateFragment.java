/*
 * Screen with two tabs for creating an address, private and company. Both tabs are
 * SettingsAddressFragment pages built from the same flags, which come from this fragment's
 * AddressCreateFragmentArgs. The toolbar switches to a background without a shadow while the
 * screen is resumed and switches back on pause.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout;
import dk.lorbelio.p2p.utils.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingsAddressCreateFragment extends LegacyFragment {

    public static final String TAG = SettingsAddressCreateFragment.class.getName();

    private ViewPager viewPager;
    private StyledTabLayout tabLayout;
    private TabFragmentAdapter pagerAdapter;

    /**
     * Read-only mode comes from the deliveryAddress argument; it is false when the fragment has no
     * arguments.
     */
    private boolean isReadOnly() {
        return getArguments() != null && AddressCreateFragmentArgs.fromBundle(getArguments()).getDeliveryAddress();
    }

    /**
     * Selectable mode comes from the homeAddress argument; it is false when there are no
     * arguments.
     */
    private boolean isSelectable() {
        return getArguments() != null && AddressCreateFragmentArgs.fromBundle(getArguments()).getHomeAddress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_address_create, container, false);

        viewPager = view.findViewById(R.id.vp_create_address);
        tabLayout = view.findViewById(R.id.stl_create_address);

        List<TabFragmentAdapter.TabInfo> list = new ArrayList<>();
        // The two tabs get the same selectable and read-only flags and differ only in the third
        // argument: true for the private tab, false for the company tab.
        list.add(new TabFragmentAdapter.TabInfo(
            SettingsAddressFragment.class,
            new AddressEditFragmentArgs(isSelectable(), isReadOnly(), true, null).toBundle(),
            getString(R.string.settings_address_private_address_tab)
        ));
        list.add(new TabFragmentAdapter.TabInfo(
            SettingsAddressFragment.class,
            new AddressEditFragmentArgs(isSelectable(), isReadOnly(), false, null).toBundle(),
            getString(R.string.settings_address_company_address_tab)
        ));

        // Child fragment manager is used so the tab fragments belong to this fragment.
        pagerAdapter = new TabFragmentAdapter(getActivity(), getChildFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both tab fragments alive while switching tabs,
        // so entered data is not lost.
        viewPager.setOffscreenPageLimit(2);
        ((AppCompatActivity) getActivity()).
            getSupportActionBar().
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_toolbar_title_rounded_no_shadow));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.mp_blue));
        // textSize and textColor are set first because refreshTabStyles applies them to the tabs
        // already created by setupWithViewPager.
        tabLayout.textSize = getResources().getDimensionPixelSize(R.dimen.text_large);
        tabLayout.textColor = ContextCompat.getColor(getContext(), R.color.dark_blue);
        tabLayout.refreshTabStyles();

        // The "showLoyaltyCards" boolean is read straight from the bundle; when true the pager
        // scrolls to index 1, the company tab.
        if (getArguments() != null && getArguments().getBoolean("showLoyaltyCards")) {
            viewPager.setCurrentItem(1, true);
        }

        return view;
    }

    /**
     * The flat toolbar background is reapplied each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).
            getSupportActionBar().
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_toolbar_title_rounded_no_shadow));
    }

    /**
     * The shadowed toolbar background is restored before super.onPause so the next screen sees the
     * default look.
     */
    @Override
    public void onPause() {
        ((AppCompatActivity) getActivity()).
            getSupportActionBar().
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_toolbar_title_rounded));
        super.onPause();
    }
}
