package dk.lorbelio.p2p.feature.invoice.ui;

import android.content.Intent;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.actionrequest.ActionRequestHandler;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceActivity;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.user.ActionRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Opens the invoice of an Invoice "Received" action request for ActionRequestHandler: the invoice
 * itself when the user has signed up for invoices, the invoice registration (with the same invoice
 * id) otherwise. The sign-up state is fetched on the first request and kept until
 * resetSignUpStatus.
 */
public class InvoiceActionRequestRouter {

    private final InvoiceService invoiceService;
    private Boolean signedUp;

    public InvoiceActionRequestRouter(ActionRequestHandler actionRequestHandler, InvoiceService invoiceService) {
        this.invoiceService = invoiceService;
    }

    /**
     * The caller has checked that the request carries a non-empty invoice_id.
     */
    public void handleActionRequest(ActionRequest actionRequest) {
        String invoiceId = actionRequest.getAdditionalData().get("invoice_id");
        if (signedUp != null) {
            openInvoice(invoiceId, signedUp);
            return;
        }
        invoiceService.observeInvoiceSignedUp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSignedUpLoaded(invoiceId, result),
                        e -> Timber.e(e, "Failed to retrieve invoice sign-up for action request"));
    }

    public void resetSignUpStatus() {
        signedUp = null;
    }

    private void onSignedUpLoaded(String invoiceId, ServiceResult2<InvoiceSignedUp> result) {
        if (result.isSuccess() && result.getData() != null) {
            signedUp = result.getData().isSignedUp();
            openInvoice(invoiceId, signedUp);
        } else {
            Timber.e(result.getError(), "Failed to retrieve invoice sign-up for action request");
        }
    }

    /**
     * Starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     */
    private void openInvoice(String invoiceId, boolean isSignedUp) {
        BaseApplication app = BaseApplication.getInstance();
        Intent intent = isSignedUp
                ? InvoiceActivity.createIntent(app, invoiceId)
                : RegisterInvoiceActivity.Companion.newIntent(app, invoiceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(intent);
    }
}
