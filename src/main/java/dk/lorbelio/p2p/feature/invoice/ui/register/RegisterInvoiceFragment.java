/*
 * Runs an invoice sign-up as soon as the fragment's view is created and shows the outcome.
 * onAttach injects the dependencies, including invoiceService. onCreateView binds the views, wires
 * the OK button, schedules the check-mark animation, shows the loader and calls
 * setInvoiceSignUp(true). The result comes back on the main thread and is dropped once the view is
 * destroyed. A successful result calls showData; a null result, an unsuccessful result or a stream
 * error all show the same legacy error. OK simply goes back.
 */
package dk.lorbelio.p2p.feature.invoice.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.features.FeatureFlags;

import com.trello.rxlifecycle3.android.FragmentEvent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.widget.imageview.CheckMarkView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Invoice sign up fragment
 */
public class RegisterInvoiceFragment extends LegacyFragment {
    private CheckMarkView successMark;
    private TextView okButton;

    FeatureFlags viewModelFactory;

    InvoiceService invoiceService;

    public static final String TAG = RegisterInvoiceFragment.class.getSimpleName();

    public static RegisterInvoiceFragment newInstance() {
        return new RegisterInvoiceFragment();
    }

    /**
     * Must run before the click listener and the delayed animation are set in onCreateView, since
     * both dereference these fields.
     */
    private void bindViews(final View view) {
        this.okButton = view.findViewById(R.id.receipts_signup_existing_btn_ok);
        this.successMark = view.findViewById(R.id.cm_success);
    }

    /**
     * bindUntilEvent(DESTROY_VIEW) stops callbacks after the view is gone, so they never touch
     * stale views; observeOn(mainThread) is needed because both callbacks update the UI.
     */
    private void subscribeToSignUp() {
        invoiceService
                .setInvoiceSignUp(true)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSignUpResult, this::onSignUpError);
    }

    /**
     * A null result is handled exactly like an unsuccessful one, so both reach the error path.
     */
    private void onSignUpResult(ServiceResult2 data) {
        if(data != null && data.isSuccess()) {
            showData();
        } else {
            showThrowableLegacy(null, true, new NotifyException());
        }
    }

    private void onSignUpError(Throwable t) {
        showThrowableLegacy(null, true, new NotifyException());
    }

    private void onOkClicked(View view) {
        getActivity().onBackPressed();
    }

    private void setupView() {
        showLoader();
        subscribeToSignUp();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here, before onCreateView, guarantees invoiceService is set when setupView
        // subscribes.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_invoice_register, container, false);
        bindViews(view);
        setupLoaderViews(view);
        okButton.setOnClickListener(this::onOkClicked);
        // Posted with a 500 ms delay whatever the sign-up outcome, so the animation plays even if
        // the request later fails.
        successMark.postDelayed(successMark::playCheckAnimation, 500L);
        // Called from onCreateView, so each recreation of the view sends a new sign-up request.
        setupView();

        return view;
    }
}
