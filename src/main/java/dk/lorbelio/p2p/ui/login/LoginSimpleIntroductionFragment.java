/*
 * Intro screen with create-user and login buttons that fade in, plus a help item in the options
 * menu. Dependencies are injected in onAttach, and the host activity is kept as the
 * LoginIntroductionCallback that receives every navigation result. Public toggles are refreshed
 * once on create. Create-user refreshes them again behind a loader: success continues, failure
 * shows an error, and device attestation runs either way. Login chooses between two login flows by
 * a feature flag.
 */
package dk.lorbelio.p2p.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import kotlin.Unit;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt2;
import dk.lorbelio.p2p.security.SafetyNetChecker;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.listener.ThrottledClick;
import dk.lorbelio.p2p.utils.security.DeviceIdStore;

import app.buildinfo.BuildEnvironmentChecker;

import app.action.LoginAction;
import app.action.RegistrationFlowState;
import app.action.SecurityAction;

import app.features.FeatureFlags;
import app.features.ToggleSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import app.mvi.TrackingManager;

/**
 * Simple login introduction, allowing other choices from an action overflow.
 *
 */
public class LoginSimpleIntroductionFragment extends LegacyFragment {

    public static final String TAG = LoginSimpleIntroductionFragment.class.getName();

    /**
     * Holds the FeatureFlags, read by onLoginClicked and checkDeviceSecurity. It is filled by the
     * injection component or by LoginSimpleIntroductionFragmentInjector.
     */
    FeatureFlags sessionManager;

    ToggleSettings settingsStore;

    ToggleService toggleService;

    NotifyFactory notifier;

    TrackingManager tracker;

    BuildEnvironmentChecker appState;

    /**
     * Set from the context in onAttach and called later without a null check.
     */
    private LoginIntroductionCallback callback;

    /**
     * Injection happens here because onAttach runs before onCreate, which already uses
     * toggleService. If the host does not implement LoginIntroductionCallback, this throws
     * ClassCastException and the fragment cannot attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Inject dependencies to the fragment
        BaseApplication.getInstance().getInjectionComponent().inject(this);

        if (context instanceof LoginIntroductionCallback) {
            this.callback = (LoginIntroductionCallback) context;

        } else {
            throw new ClassCastException(
                    "Activity must implement LoginIntroductionCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, including recreation after a configuration change. Its outcome
        // is not awaited and does not change the screen.
        fetchPublicToggles();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.intro_simple, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_introduction_simple, container, false);

        setupLoaderViews(rootView);

        TextView createUserTextView = rootView.findViewById(R.id
                .fragment_introduction_simple_create);
        TextView loginTextView = rootView.findViewById(R.id.fragment_introduction_simple_login);
        ImageView imageView = rootView.findViewById(R.id.fragment_introduction_simple_image);
        View buttonWrapper = rootView.findViewById(R.id.fragment_introduction_simple_button_wrapper);

        createUserTextView.setOnClickListener(v -> onCreateClicked(v));

        setTitleText("");

        loginTextView.setOnClickListener(v -> onLoginClicked(v));

        // Both views start transparent. The buttons reach full opacity after 500 ms. The image
        // starts 300 ms later and lasts 1000 ms, so it is fully visible at 1300 ms.
        ViewHelper.setAlpha(imageView, 0F);
        ViewHelper.setAlpha(buttonWrapper, 0F);
        ViewPropertyAnimator.animate(buttonWrapper).alpha(1F).setDuration(500).start();
        ViewPropertyAnimator.animate(imageView).alpha(1F).setStartDelay(300).setDuration(1000).start();

        return rootView;
    }

    private void fetchPublicToggles() {
        // The country code comes from a string resource and the alias is the phone number stored
        // in AppPreferences. onCreateClicked builds the same pair.
        String countryCode = getString(R.string.sg_country_code);
        String publicAlias = AppPreferences.getInstance().getPhoneNumber();

        // Not composed with lifecycleTransformer, and errors go only to logToggleError as a debug
        // log.
        toggleService.updateToggle(countryCode, publicAlias)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> logToggleError(throwable))
                .subscribe();
    }

    private static void logToggleError(Throwable throwable) {
        Timber.d(new Exception("Failed to fetch Intrepid public toggles.", throwable));
    }

    private void onLoginSuccess() {
        this.callback.onContinue();
    }

    private void onLoginError(Throwable throwable) {
        notifier.makeError(
                requireView(),
                throwable,
                new NotifyException(),
                null,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE).confirm();

        showData();
    }

    /**
     * The steps run in order: track the start of registration, show the loader, then refresh
     * toggles for the current alias. On completion the host gets onContinue. On error an error
     * notification appears and showData restores the content. doFinally is chained last, so
     * attestation runs after either handler.
     */
    private void onCreateClicked(View v) {
        tracker.track(new RegistrationFlowState.StartRegistration(DeviceIdStore.getDeviceId(BaseApplication.getInstance())));

        showLoader();

        String countryCode = getString(R.string.sg_country_code);
        String publicAlias = AppPreferences.getInstance().getPhoneNumber();

        toggleService
                .updateToggle(countryCode, publicAlias)
                .compose(lifecycleTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> onLoginSuccess())
                .doOnError(throwable -> onLoginError(throwable))
                .doFinally(() -> checkDeviceSecurity())
                .subscribe();
    }

    private void onLoginClicked(View v) {
        tracker.track(LoginAction.Resume.INSTANCE);

        // When the fresh-install toggle is on, the host opens the general login. Otherwise it
        // opens username login with showInvalidState set to true.
        if (sessionManager.isFreshInstallToggle()) {
            this.callback.openLogin();
        } else {
            this.callback.openUsernameLogin(true);
        }
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the result of the lambda handed to
     * ThrottledClick.throttleDefault.
     */
    private Unit onHelpClicked() {
        FragmentExtensionsKt2.navigateWithoutOptions(this, SimpleIntroductionNavigation.Companion.getHelpFromSimpleIntroductionAction());

        return Unit.INSTANCE;
    }

    private void checkDeviceSecurity() {
        FragmentActivity activity = getActivity();

        // Attestation is skipped on debug builds and when the fragment has no activity, which can
        // happen if the request ends after detach.
        if (!appState.isDebugBuild() && activity != null) {
            SafetyNetChecker.attestDevice(activity, tracker, SecurityAction.StartedFrom.StartedFromStore.INSTANCE,
                    sessionManager.isAndroidAvailabilityEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help tap is tracked on every click, but only the navigation itself is throttled.
        if (item.getItemId() == R.id.action_menu_intro_simple_help) {
            tracker.track(LoginAction.Help.INSTANCE);

            ThrottledClick.throttleDefault(() -> onHelpClicked());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Restores the content view so a loader left by onCreateClicked is not showing when the
        // user comes back.
        showData();
    }
}
