/*
 * Shows the consent overview for a connect request: the client's name and logo, a description of
 * the scopes to be granted, a lock-prefixed security notice and, for dual-device flows, the
 * security code. Completing the slider sends the current scopes to
 * ConnectService.confirmConnection; a sign-in setup does this as soon as the view is created. The
 * returned HTML form is parsed into a redirect URI and passed to the host activity's
 * ConnectCallback, and errors go to the same callback. Tapping the scopes card or the edit link
 * opens ConnectScopesActivity, and the scopes it returns through onActivityResult replace the ones
 * used for the next confirmation.
 */
package dk.lorbelio.p2p.ui.connect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.ConnectService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException;
import dk.lorbelio.p2p.service.model.connect.ConnectConfirm;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;
import dk.lorbelio.p2p.widget.slider.NewSliderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class ConnectOverviewFragment extends LegacyFragment {

    /**
     * Request code paired with RESULT_OK below; onActivityResult only accepts edited scopes when
     * both match.
     */
    private static final int REQUEST_EDIT_SCOPES = 10;
    private static final int RESULT_OK = 20;

    private static final String ARG_PUBLIC_ID = "ARG_PUBLIC_ID";
    private static final String ARG_CONNECT_SETUP = "ARG_CONNECT_SETUP";
    private static final String ARG_IS_DUAL_DEVICE = "ARG_IS_DUAL_DEVICE";

    /**
     * Package-private so ConnectOverviewFragmentInjector can assign it; onViewCreated needs it set
     * before it loads the logo.
     */
    UrlImageLoader imageLoader;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; every confirmation outcome is
     * reported through it.
     */
    private ConnectCallback resultListener;

    /**
     * Scopes sent on confirmation. They are filled from the setup only while null, so edits
     * returned from the scopes editor are not overwritten when the view is recreated.
     */
    private ConnectScope[] scopes;

    private Disposable confirmDisposable;

    private NewSliderView confirmSlider;
    private RoundedImageView logoImageView;
    private TextView infoView;
    private CardView scopesCard;
    private TextView validationCodeTitleView;
    private TextView validationCodeView;
    private TextView scopesText;
    private TextView securityDetailsView;

    /**
     * Packs everything the fragment reads later into its arguments; getConnectSetup, getPublicId
     * and isDualDevice read them back on each call.
     */
    public static ConnectOverviewFragment newInstance(String publicId, ConnectSetup connectSetup, boolean isDualDevice) {
        Bundle args = new Bundle();
        args.putString(ARG_PUBLIC_ID, publicId);
        args.putParcelable(ARG_CONNECT_SETUP, connectSetup);
        args.putBoolean(ARG_IS_DUAL_DEVICE, isDualDevice);
        ConnectOverviewFragment fragment = new ConnectOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().getInjectionComponent().inject(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_overview, container, false);
        setupLoaderViews(view);

        confirmSlider = view.findViewById(R.id.view_confirm_slider);
        confirmSlider.setSliderTitle(R.string.connect_overview_slider);
        logoImageView = view.findViewById(R.id.iv_recipient_logo);

        infoView = view.findViewById(R.id.tv_info);
        scopesText = view.findViewById(R.id.tv_scopes);
        validationCodeTitleView = view.findViewById(R.id.tv_validation_code_title);
        validationCodeView = view.findViewById(R.id.tv_validation_code);
        securityDetailsView = view.findViewById(R.id.tv_security_details);

        // Only dual-device flows make the security code rows visible and fill in the code.
        boolean isDualDevice = isDualDevice();
        if (isDualDevice) {
            validationCodeTitleView.setVisibility(View.VISIBLE);
            validationCodeView.setVisibility(View.VISIBLE);
            validationCodeView.setText(getConnectSetup().getSecurityCode());
        }

        scopesCard = view.findViewById(R.id.cv_scopes);
        scopesCard.setOnClickListener(clickListener);
        view.findViewById(R.id.tv_edit_scopes).setOnClickListener(clickListener);

        String clientName = getConnectSetup().getClientName();
        infoView.setText(getString(R.string.connect_overview_merchant_label, clientName));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (scopes == null) {
            scopes = getConnectSetup().getScopes();
        }

        // A sign-in setup needs no slide: the loader is shown and confirmation starts at once. It
        // uses the scopes set just above, so this must come after that assignment.
        if (getConnectSetup().isSignin()) {
            showLoader();
            confirmConnect();
        }

        setTitleText(getString(R.string.connect_overview_screen_title));

        confirmSlider.setOnSlideCompleteListener(this::onSlideComplete);

        String logoUri = getConnectSetup().getClientLogo();
        if (logoUri != null) {
            imageLoader.loadWithFallback(logoImageView, logoUri);
        }

        // Fills the scope description and the security notice from the scopes as they stand now.
        updateSecurityDetails();
    }

    @Override
    public void showData() {
        super.showData();

        // Besides switching back to the data view, returns the slider to its start so the user can
        // slide again after an error.
        confirmSlider.resetSlider();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ConnectCallback; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        resultListener = (ConnectCallback) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes an in-flight confirmation so its success or error handler does not run after
        // the views are gone.
        if (confirmDisposable != null) {
            confirmDisposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resultListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edited scopes only count when the request and result codes match. The security text is
        // refreshed even if no RESULT_SCOPES extra came back.
        if (requestCode == REQUEST_EDIT_SCOPES && resultCode == RESULT_OK) {
            if (data.hasExtra("RESULT_SCOPES")) {
                scopes = ConnectScopeUtils.castParcelables(ConnectScope.class,
                        data.getParcelableArrayExtra("RESULT_SCOPES"));
            }
            updateSecurityDetails();
        }
    }

    private ConnectSetup getConnectSetup() {
        return getArguments().getParcelable(ARG_CONNECT_SETUP);
    }

    private boolean isDualDevice() {
        return getArguments().getBoolean(ARG_IS_DUAL_DEVICE, false);
    }

    private String getPublicId() {
        return getArguments().getString(ARG_PUBLIC_ID);
    }

    private void confirmConnect() {
        ConnectService connectService = ConnectService.getInstance();
        // Builds the request from the current scopes, including any edits from the scopes editor.
        ConnectConfirm confirm = new ConnectConfirm(scopes);
        confirmDisposable = connectService
                .confirmConnection(getPublicId(), confirm)
                .map(this::toResultUri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfirmSuccess, this::onConfirmError);
    }

    private Uri toResultUri(ServiceResult2<String> result) {
        return parseRedirectUri(result);
    }

    private void onConfirmSuccess(Uri uri) {
        // The second flag is true for a plain connect and false for a sign-in setup.
        resultListener.onConnectSuccess(uri, !getConnectSetup().isSignin());
    }

    private void onConfirmError(Throwable throwable) {
        Timber.e(throwable, "Failed to confirm connect consent.");

        // An AzureBackendException passes on its own error type. Parse failures from
        // parseRedirectUri (IllegalArgumentException or StringIndexOutOfBoundsException) become
        // the fixed code URI_PARSE_ERROR. Anything else is turned into a user message by
        // BackendErrorMapper.
        if (throwable instanceof AzureBackendException) {
            AzureBackendException azureException = (AzureBackendException) throwable;
            resultListener.onConnectError(azureException.getErrorType());
        } else if (throwable instanceof StringIndexOutOfBoundsException || throwable instanceof IllegalArgumentException) {
            resultListener.onConnectError("URI_PARSE_ERROR");
        } else {
            String message = BackendErrorMapper.getErrorMessage(throwable);
            NotifyException notifyException = new NotifyException();
            resultListener.onConnectFailure(message, throwable, notifyException);
        }
        // Restores the data view and resets the slider so confirmation can be retried.
        showData();
    }

    private void onScopesClicked(View view) {
        int id = view.getId();
        if (id == R.id.cv_scopes || id == R.id.tv_edit_scopes) {
            openScopesEditor();
        }
    }

    private void onSlideComplete() {
        KeyboardUtils.hideKeyboardInActivity(getActivity());

        showLoader();
        confirmConnect();
    }

    /**
     * Shared by the scopes card and the edit link; onScopesClicked filters by view id.
     */
    private View.OnClickListener clickListener = this::onScopesClicked;

    private void openScopesEditor() {
        ConnectSetup connectSetup = getConnectSetup();
        // Passes the current scopes, not the original setup ones, so earlier edits appear in the
        // editor.
        startActivityForResult(ConnectScopesActivity.createIntent(getActivity(), scopes, connectSetup.getClientName()),
                REQUEST_EDIT_SCOPES);
    }

    private Uri parseRedirectUri(ServiceResult2<String> result) {
        if (result == null || result.getData() == null) {
            return null;
        }
        String data = result.getData();
        final String actionTag = "action='";
        int actionIndex = data.indexOf(actionTag);
        // actionStart is computed before the check, but it is only used after the check confirms
        // that both markers were found.
        int actionStart = actionIndex + actionTag.length();
        int actionEnd = data.indexOf("'>", actionStart);
        if (actionIndex == -1 || actionEnd == -1) {
            throw new IllegalArgumentException("The result must contain " + actionTag + " html tag.");
        }

        String uriString = data.substring(actionStart, actionEnd);
        Timber.i("uriString = %s", uriString);
        Uri.Builder builder = Uri.parse(uriString).buildUpon();
        final String nameTag = "name='";
        final String valueTag = "value='";
        // When no name marker remains, indexOf returns -1, so nameStart becomes 5; that is not
        // above 6, which ends the loop.
        int nameStart = data.indexOf(nameTag) + nameTag.length();
        while (nameStart > nameTag.length()) {
            // If a closing quote is missing, this end index is -1 and substring throws
            // StringIndexOutOfBoundsException, which onConfirmError reports as URI_PARSE_ERROR.
            int nameEnd = data.indexOf("'", nameStart);
            String name = data.substring(nameStart, nameEnd);
            int valueStart = data.indexOf(valueTag, nameEnd) + valueTag.length();
            int valueEnd = data.indexOf("'", valueStart);
            String value = data.substring(valueStart, valueEnd);
            builder.appendQueryParameter(name, value);
            nameStart = data.indexOf(nameTag, valueEnd) + nameTag.length();
        }

        return builder.build();
    }


    private void updateSecurityDetails() {
        String scopeDescription =
                ConnectScopeUtils.describeConfirmedScopes(getContext(), scopes);
        scopesText.setText(scopeDescription);

        String clientName = getConnectSetup().getClientName();
        // The notice text depends on whether a confirmed identity scope is present; the client
        // name fills three placeholders.
        String detailsMessage = ConnectScopeUtils.hasConfirmedIdentityScope(scopes)
                ? getString(R.string.connect_overview_security_details, clientName, clientName, clientName)
                : getString(R.string.connect_overview_security_details_no_age, clientName, clientName, clientName);

        // add a space before the text to leave room for the icon
        SpannableString message = new SpannableString("  " + detailsMessage);
        ImageSpan lockIcon = new ImageSpan(getActivity(), R.drawable.ic_lock_grey_blue_16dp);
        // The icon span covers only the first of the two leading spaces and replaces it with the
        // lock drawable; the second space separates the icon from the text.
        message.setSpan(lockIcon, 0, 1, 0);

        securityDetailsView.setText(message);
    }
}
