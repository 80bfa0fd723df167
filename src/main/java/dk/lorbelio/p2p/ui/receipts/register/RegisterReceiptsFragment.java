package dk.lorbelio.p2p.ui.receipts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;

/**
 * Entry of the digital receipts signup, opened from the profile and the settings. A user who has
 * already signed up goes straight on to the receipts list; anyone else sees the two introduction
 * pages and starts the signup from the button.
 */
public class RegisterReceiptsFragment extends LegacyFragment {
    @SuppressWarnings({"unused"})
    public static final String TAG = RegisterReceiptsFragment.class.getSimpleName();

    private NavController navController;

    private void onStartClick(View view) {
        navController.navigate(RegisterReceiptsEntryDirections.Companion.toReceiptsStart());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_receipts, container, false);

        navController = NavHostFragment.findNavController(this);

        ViewPager pager = (ViewPager) view.findViewById(R.id.receipts_registration_pager);
        pager.setAdapter(new ReceiptsRegistrationPagerAdapter(requireContext()));

        TextView startButton = (TextView) view.findViewById(R.id.receipts_registration_btn_start);
        startButton.setOnClickListener(v -> onStartClick(v));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A receipts customer (flag set from the login data, and by the signup's success screen)
        // skips the introduction.
        if (BaseApplication.getInstance().isLocked()) {
            navController.navigate(RegisterReceiptsEntryDirections.Companion.toReceiptsOverview());
        }
    }
}
