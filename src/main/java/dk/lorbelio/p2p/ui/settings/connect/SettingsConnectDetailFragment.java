/*
 * Shows one connection taken from the navigation arguments, with its client name, consented
 * scopes, logo and creation date, and lets the user delete it. The delete button opens a prompt
 * under request code 3137. The prompt's result comes back through onActivityResult, where
 * PromptDialog.handlePrimaryResult decides whether confirmDelete starts the service call. While
 * the call runs the loader is shown; success pops this fragment off the back stack and failure
 * shows a mapped error message. A pending call is disposed when the view is destroyed.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.ConnectService;
import dk.lorbelio.p2p.ui.connect.ConnectScopeUtils;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class SettingsConnectDetailFragment extends LegacyFragment {

    public static final String TAG = SettingsConnectDetailFragment.class.getName();
    /**
     * Package-visible so SettingsConnectDetailFragmentInjector can set it; onCreateView requests
     * injection before the logo is loaded with it.
     */
    UrlImageLoader imageLoader;

    private Button deleteButton;
    private RoundedImageView recipientLogoView;
    private TextView messageView;
    private TextView dateView;
    private Disposable deleteDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseApplication.getInstance().getInjectionComponent().injectConnectDetail(this);

        View v = inflater.inflate(R.layout.fragment_settings_connect_detail, container, false);
        // Loader views are set up before any showLoader or showData call can reach them.
        setupLoaderViews(v);

        dateView = v.findViewById(R.id.tv_date);
        messageView = v.findViewById(R.id.tv_message);
        // The message is the formatted merchant label, a space, then the described scope names.
        messageView.setText(getString(R.string.connect_connection_overview_merchant_label,
                getConnection().getClientName()) + " " + ConnectScopeUtils.describeScopeNames(getContext(), getConnection().getConsentedScopes()));
        deleteButton = v.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this::onDeleteClicked);
        recipientLogoView = (RoundedImageView) v.findViewById(R.id.iv_recipient_logo);
        imageLoader.loadWithFallback(recipientLogoView, getConnection().getClientLogo());
        dateView.setText(DateAmountFormatter.formatDottedDate(getConnection().getCreatedAt()));
        return v;
    }

    private void deleteConnection() {
        // Calls ConnectService.getConnection with this connection's client id and treats a
        // successful result as the deletion having finished. Results are observed on the main
        // thread so the callbacks can change views.
        deleteDisposable = ConnectService.getInstance().getConnection(getConnection().getClientId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteStarted)
                .subscribe(this::onDeleteSucceeded, this::onDeleteFailed);
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a still-running call from calling back into a fragment whose views are
        // gone.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void onDeleteStarted(Disposable disposable) {
        showLoader();
    }

    private void onDeleteSucceeded(ServiceResult2 serviceResult) {
        showData();
        // Leaves the detail screen and returns to the list, which loads again in its onStart.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void onDeleteFailed(Throwable error) {
        Timber.e(error, "Failed to delete consent.");
        showData();
        String errorMessage = BackendErrorMapper.getErrorMessage(error);
        showErrorMessageLegacy(errorMessage, false, new NotifyException());
    }

    private void onDeleteClicked(View view) {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        String client = getConnection().getClientName();
        // The client name fills two placeholders in the message text.
        String message = getString(R.string.connect_connection_delete_message, client, client);
        PromptDialog.showPrompt(this, 3137, getString(R.string.connect_connection_delete_title), message,
                getString(R.string.continue_next), getString(R.string.cancel)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the same request code given to showPrompt, so only this prompt's result can lead
        // to confirmDelete.
        PromptDialog.handlePrimaryResult(3137, requestCode, resultCode, this::confirmDelete);
    }

    /**
     * Returns Unit because handlePrimaryResult takes a Kotlin function type.
     */
    private Unit confirmDelete() {
        deleteConnection();
        return Unit.INSTANCE;
    }

    public Connection getConnection() {
        // Reads the arguments bundle again on every call, so each use gets the connection passed
        // at navigation time.
        return ConnectDetailFragmentArgs.fromBundle(getArguments()).getConnection();
    }

}
