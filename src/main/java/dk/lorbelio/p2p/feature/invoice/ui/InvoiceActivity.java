/*
 * Hosts the invoice flow. The activity is opened with an invoice id. It builds an InvoiceNavigator
 * over an InvoiceNavigationMachine when it is constructed, and on creation it shows the CONTEXT
 * screen with that id in a Bundle. Fragments reach the navigator through the InvoiceNavigatorHost
 * method. Back presses and the toolbar home button share one path that may close the navigator.
 * Results from launched activities can log out or show error notices through the injected
 * NotifyFactory on the root layout.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.features.FeatureFlags;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment;
import dk.lorbelio.p2p.feature.invoice.ui.navigation.InvoiceNavigator;
import dk.lorbelio.p2p.feature.invoice.ui.navigation.InvoiceNavigationMachine;
import dk.lorbelio.p2p.feature.invoice.ui.navigation.NavigationState;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.service.model.ServiceError;

public class InvoiceActivity extends NotifyingActivity implements InvoiceNavigatorHost {
    /**
     * Builds the launch intent; onCreate reads the id back from its extras under KEY_INVOICE_ID,
     * so the activity expects to be started with this extra.
     */
    public static Intent createIntent(Context context, String invoiceId){
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(KEY_INVOICE_ID, invoiceId);
        return intent;
    }

    /**
     * Key shared by the launch intent extra and the Bundle handed to the CONTEXT screen.
     */
    static final String KEY_INVOICE_ID = "INVOICE_ID";

    /**
     * Created together with the activity instance, before onCreate runs; the field is private and
     * set only here, so getNavigator never returns null.
     */
    private InvoiceNavigator navigator = new InvoiceNavigator(new InvoiceNavigationMachine(), this);

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs after setSupportActionBar, so the action bar returned here is the toolbar found
        // above.
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public InvoiceNavigator getNavigator() {
        return navigator;
    }

    public void navigateToContext(String invoiceId){
        // A null invoiceId is put into the Bundle unchanged; the CONTEXT screen receives this
        // Bundle with the state.
        Bundle bundle = new Bundle();
        bundle.putString(InvoiceActivity.KEY_INVOICE_ID, invoiceId);
        navigator.showScreen(NavigationState.CONTEXT, bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 41531: result 35755 logs out, and RESULT_CANCELED shows a service error
        // only when the data carries KEY_SERVICE_ERROR_EXTRA. Request code 11754: results 201 and
        // 202 both open error details with a new NotifyException. Any other code or result does
        // nothing beyond the super call.
        switch (requestCode) {
            case 41531:
                switch (resultCode) {
                    case 35755:
                        logOut();
                        break;
                    case RESULT_CANCELED:
                        if ((data != null) && (data.hasExtra("KEY_SERVICE_ERROR_EXTRA"))) {
                            ServiceError error = data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
                            // Relies on rootLayout from onCreate and on the injected notifier
                            // being set.
                            notifier.makeServiceError(rootLayout, error, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                        }
                        break;
                }
                break;
            case 11754:
                switch (resultCode){
                    case 201:
                    case 202:
                        showErrorDetails(null, null, new NotifyException());
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment, back closes the flow. A LegacyFragment closes it only when usesLoader
        // is false, and an InjectableBindingFragment only when onBackPressed returns false. Any
        // other fragment keeps the flow open.
        if (navigator.getCurrentFragment() == null){
            navigator.close();
        } else if (((navigator.getCurrentFragment() instanceof LegacyFragment && !((LegacyFragment) navigator.getCurrentFragment()).usesLoader())
                || (navigator.getCurrentFragment() instanceof InjectableBindingFragment && !((InjectableBindingFragment) navigator.getCurrentFragment()).onBackPressed()))) {

            navigator.close();
        }

    }

    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the view lookups that follow.
        setContentView(R.layout.activity_invoice_main);
        initNotificationViews();
        setupToolbar();
        rootLayout = (RelativeLayout) findViewById(R.id.root);

        // getExtras() is dereferenced directly, so the intent must carry extras, as createIntent
        // provides.
        navigateToContext(getIntent().getExtras().getString(KEY_INVOICE_ID));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed, so it closes the flow under the
            // same rules; returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Set by InvoiceActivityMembersInjector; notifier is used to show service errors in
     * onActivityResult.
     */
    FeatureFlags androidInjector;
    NotifyFactory notifier;
}
