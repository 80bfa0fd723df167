/*
 * Shows the sign-in confirmation for a connect request: the client's name and logo and the
 * security code, with a slider to confirm. Completing the slide swaps to the loader with a
 * circular reveal and sends the setup's scopes to ConnectService.confirmConnection. The returned
 * HTML form is turned into a URI built from the form's scheme and its name/value pairs, then
 * handed to the host's ConnectCallback; backend errors go to the same callback. resultListener is
 * set on attach and again on view creation, and cleared when the view is destroyed.
 */
package dk.lorbelio.p2p.ui.connect;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import viewstate.ViewStateHelper;

import timber.log.Timber;

public class ConnectSigninFragment extends LegacyFragment {

    private static final String ARG_PUBLIC_ID = "ARG_PUBLIC_ID";
    private static final String ARG_CONNECT_SETUP = "ARG_CONNECT_SETUP";

    /**
     * Package-private so ConnectSigninFragmentInjector can assign it; onViewCreated uses it to
     * load the logo.
     */
    UrlImageLoader imageLoader;

    private ConnectCallback resultListener;

    /**
     * Filled from the setup only while null and sent unchanged on confirmation.
     */
    private ConnectScope[] scopes;

    private Disposable confirmDisposable;

    private NewSliderView confirmSlider;
    private ImageView logoImageView;
    private TextView infoView;
    private TextView validationCodeView;

    public static ConnectSigninFragment newInstance(String publicId, ConnectSetup connectSetup) {
        Bundle args = new Bundle();
        args.putString(ARG_PUBLIC_ID, publicId);
        args.putParcelable(ARG_CONNECT_SETUP, connectSetup);
        ConnectSigninFragment fragment = new ConnectSigninFragment();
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
        View view = inflater.inflate(R.layout.fragment_connect_signin, container, false);
        setupLoaderViews(view);

        confirmSlider = view.findViewById(R.id.view_confirm_slider);
        confirmSlider.setSliderTitle(R.string.connect_overview_confirm_slider);
        // Stored as a plain ImageView; the cast only requires the view to be a RoundedImageView.
        logoImageView = (RoundedImageView) view.findViewById(R.id.iv_recipient_logo);

        infoView = view.findViewById(R.id.tv_info);
        validationCodeView = view.findViewById(R.id.tv_validation_code);
        // The security code is shown whatever the device setup.
        validationCodeView.setText((getConnectSetup().getSecurityCode()));

        String clientName = getConnectSetup().getClientName();
        infoView.setText(getString(R.string.connect_overview_confirm_merchant_label, clientName));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleText(getString(R.string.connect_overview_confirm_screen_title));
        // Re-reads the host as the callback, because onDestroyView clears it while the fragment
        // can still be attached.
        resultListener = (ConnectCallback) getActivity();

        confirmSlider.setOnSlideCompleteListener(this::onSlideComplete);

        String logoUri = getConnectSetup().getClientLogo();
        if (logoUri != null) {
            imageLoader.loadWithFallback(logoImageView, logoUri);
        }

        if (scopes == null) {
            scopes = getConnectSetup().getScopes();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resultListener = (ConnectCallback) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (confirmDisposable != null) {
            // Disposing stops a pending confirmation from calling back after the view is gone.
            confirmDisposable.dispose();
        }
        resultListener = null;
    }

    private ConnectSetup getConnectSetup() {
        return getArguments().getParcelable(ARG_CONNECT_SETUP);
    }

    private String getPublicId() {
        return getArguments().getString(ARG_PUBLIC_ID);
    }

    private void confirmSignin() {
        ConnectService connectService = ConnectService.getInstance();
        ConnectConfirm confirm = new ConnectConfirm(scopes);
        confirmDisposable = connectService
                .confirmConnection(getPublicId(), confirm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSigninConfirmed, this::onSigninError);
    }

    /**
     * A StringIndexOutOfBoundsException from parsing is logged and the slider shown again; in that
     * case no callback is made.
     */
    private void onSigninConfirmed(ServiceResult2<String> result) {
        Uri uri = null;
        try {
            // A null result or null data gives a null URI, which is still passed to
            // onConnectSuccess.
            uri = parseSigninUri(result);
            resultListener.onConnectSuccess(uri, false);
        } catch (StringIndexOutOfBoundsException e) {
            Timber.e(e, "Unable to parse return Uri");
            showData();
        }
    }

    private void onSigninError(Throwable throwable) {
        Timber.e(throwable, "Failed to confirm connect signin.");

        // An AzureBackendException forwards its own error type; any other error is mapped to a
        // user message by BackendErrorMapper.
        if (throwable instanceof AzureBackendException) {
            AzureBackendException azureException = (AzureBackendException) throwable;
            resultListener.onConnectError(azureException.getErrorType());
        } else {
            String message = BackendErrorMapper.getErrorMessage(throwable);
            NotifyException notifyException = new NotifyException();
            resultListener.onConnectFailure(message, throwable, notifyException);
        }
    }

    private void onSlideComplete() {
        KeyboardUtils.hideKeyboardInActivity(getActivity());

        showLoader();
        confirmSignin();
    }

    private Uri parseSigninUri(ServiceResult2<String> result) {
        if (result == null || result.getData() == null) {
            return null;
        }
        String html = result.getData();

        Uri.Builder builder = new Uri.Builder();
        final String actionTag = "action='";
        int actionStart = html.indexOf(actionTag) + actionTag.length();
        // If the ://' marker is absent, actionEnd is -1 and substring throws
        // StringIndexOutOfBoundsException, which onSigninConfirmed catches.
        int actionEnd = html.indexOf("://'", actionStart);
        String scheme = html.substring(actionStart, actionEnd);
        Timber.i("scheme = %s", scheme);
        builder.scheme(scheme);
        builder.authority("");
        final String nameTag = "name='";
        final String valueTag = "value='";
        int nameStart = html.indexOf(nameTag) + nameTag.length();
        // When no name marker remains, indexOf gives -1 and nameStart becomes 5, which ends the
        // loop.
        while (nameStart > nameTag.length()) {
            int nameEnd = html.indexOf("'", nameStart);
            String name = html.substring(nameStart, nameEnd);
            Timber.i("name = %s", name);
            int valueStart = html.indexOf(valueTag, nameEnd) + valueTag.length();
            int valueEnd = html.indexOf("'", valueStart);
            String value = html.substring(valueStart, valueEnd);
            builder.appendQueryParameter(name, value);
            nameStart = html.indexOf(nameTag, valueEnd) + nameTag.length();
        }

        return builder.build();
    }

    @Override
    public void showLoader() {
        // Replaces the base loader switch with a circular animation from the slider between
        // dataFrame and loaderFrame, and hides the toolbar while loading.
        confirmSlider.revealWithCircle(dataFrame, loaderFrame);
        ViewStateHelper.hide(findToolbar());
    }

    @Override
    public void showData() {
        // Undoes showLoader: conceals the loader with the circular animation and shows the toolbar
        // again.
        confirmSlider.concealWithCircle(dataFrame, loaderFrame);
        ViewStateHelper.show(findToolbar());
    }
}
