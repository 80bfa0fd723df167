/*
 * Final signup screen: when its view is created it picks the texts, clears the green profile
 * splash preference, marks the application locked, posts ReceiptsChangedEvent and clears the card
 * caches. Existing users keep the layout's own texts, while new users get the new-user strings.
 * The OK button shows the loader and navigates to the receipts list while the application reports
 * locked, otherwise to registerReceiptsFragment. Every call to usesLoader also triggers that same
 * navigation.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.qachee.CacheManager;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.utils.AppPreferences;

import events.ReceiptsChangedEvent;

public class RegisterReceiptsSuccessFragment extends LegacyFragment {
    @SuppressWarnings({"unused"})
    public static final String TAG = RegisterReceiptsSuccessFragment.class.getSimpleName();

    // Injections
    @Inject
    PaySourceRepositoryContract otpRepository;

    private TextView okButton;
    private TextView titleText;
    private TextView bodyText;

    private NavController navController;

    private void initViews(View view) {
        //region Output Views
        okButton = (TextView)view.findViewById(R.id.receipts_signup_existing_btn_ok);
        titleText = (TextView)view.findViewById(R.id.receipts_signup_success_title);
        bodyText = (TextView)view.findViewById(R.id.receipts_signup_success_body);
        //endregion Output Views

        setupLoaderViews(view);
    }

    /**
     * Reads the isExisting argument; with no arguments it returns false, so the new-user texts are
     * shown.
     */
    private boolean readIsExistingUserArg(){
        if (getArguments() != null) {
            RegisterReceiptsSuccessFragmentArgs fragmentArgs = RegisterReceiptsSuccessFragmentArgs.fromBundle(getArguments());
            return fragmentArgs.isExisting();
        }
        return false;
    }

    private void onOkClick(View view) {
        showLoader();
        navigateOnDone(true);
    }

    /**
     * The lock flag picks the route: true goes to the receipts list with false as its argument,
     * false goes to the registerReceiptsFragment destination.
     */
    private void navigateOnDone(Boolean success) {
        if (BaseApplication.getInstance().isLocked()) {
            navController.navigate(RegisterReceiptsToReceiptsListDirections.Companion.toReceiptsList(false));
        }
        else {
            navController.navigate(R.id.registerReceiptsFragment);
        }
    }

    @Override
    public boolean usesLoader() {
        // Calling usesLoader runs navigateOnDone before returning true.
        navigateOnDone(true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_receipts_success, container, false);

        initViews(view);

        navController = NavHostFragment.findNavController(this);

        okButton.setOnClickListener(v -> onOkClick(v));

        // When isExisting is true, the title, body and button keep the texts from the layout.
        if (!readIsExistingUserArg()) {
            titleText.setText(getString(R.string.receipts_signup_new_success_title));
            bodyText.setText(getString(R.string.receipts_signup_new_success_body));
            okButton.setText(getString(R.string.receipts_signup_new_success_btn_ok));
        }
        // These steps run on every view creation, recreation included, so the event is posted and
        // the caches are cleared each time.
        AppPreferences.getInstance().setGreenProfileSplash(false);
        BaseApplication.getInstance().setLocked(true);
        EventBus.getDefault().post(new ReceiptsChangedEvent());
        // Same cache clearing as on the OTP screen, so later screens reload card data.
        CacheManager.getInstance().evict(CardInformationWrapper.class);
        otpRepository.clearCache();
        return view;
    }
}
