package dk.lorbelio.p2p.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;
import dk.lorbelio.p2p.service.model.connect.ConnectScopeId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the Connect screens tell the user about the data a service asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectScopeUtilsTest {

    @Test
    public void onlyConfirmedScopesWithALabelAreListed() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectScope[] scopes = {
                new ConnectScope(ConnectScopeId.openid, true),
                new ConnectScope(ConnectScopeId.mobilepay_name, true),
                new ConnectScope(ConnectScopeId.mobilepay_email, false),
                new ConnectScope(ConnectScopeId.mobilepay_phone, true)
        };

        assertEquals(context.getString(R.string.connect_scope_realname) + ", " + context.getString(R.string.connect_scope_phone),
                ConnectScopeUtils.describeConfirmedScopes(context, scopes));
    }

    @Test
    public void onlyAConfirmedBirthdateOrPersonalIdCountsAsIdentity() {
        assertTrue(ConnectScopeUtils.hasConfirmedIdentityScope(new ConnectScope[]{
                new ConnectScope(ConnectScopeId.mobilepay_birthdate, true)}));
        assertFalse(ConnectScopeUtils.hasConfirmedIdentityScope(new ConnectScope[]{
                new ConnectScope(ConnectScopeId.mobilepay_personal_id, false),
                new ConnectScope(ConnectScopeId.mobilepay_name, true)}));
        assertFalse(ConnectScopeUtils.isUserScope(new ConnectScope(ConnectScopeId.offline_access, true)));
    }
}
