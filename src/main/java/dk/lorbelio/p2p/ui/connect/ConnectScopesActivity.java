package dk.lorbelio.p2p.ui.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;

/**
 * Lets the user switch the optional Connect scopes on and off. Leaving the screen hands the edited
 * scopes back to the overview with RESULT_OK and the RESULT_SCOPES extra.
 */
public class ConnectScopesActivity extends NotifyingActivity {

    private static final String EXTRA_SCOPES = "EXTRA_SCOPES";
    private static final String EXTRA_CLIENT_NAME = "EXTRA_CLIENT_NAME";

    public static Intent createIntent(Context context, ConnectScope[] scopes, String clientName) {
        Intent intent = new Intent(context, ConnectScopesActivity.class);
        intent.putExtra(EXTRA_SCOPES, scopes);
        intent.putExtra(EXTRA_CLIENT_NAME, clientName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initNotificationViews();

        if (savedInstanceState == null) {
            ConnectScope[] scopes = ConnectScopeUtils.castParcelables(ConnectScope.class,
                    getIntent().getParcelableArrayExtra(EXTRA_SCOPES));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame,
                            ConnectScopesFragment.newInstance(scopes, getIntent().getStringExtra(EXTRA_CLIENT_NAME)),
                            ConnectScopesFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        ConnectScopesFragment fragment =
                (ConnectScopesFragment) getSupportFragmentManager().findFragmentByTag(ConnectScopesFragment.TAG);
        if (fragment != null) {
            Intent data = new Intent();
            data.putExtra("RESULT_SCOPES", fragment.getScopes());
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }
}
