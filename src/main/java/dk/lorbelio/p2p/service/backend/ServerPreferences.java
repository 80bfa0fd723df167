/*
 * Keeps the chosen backend environment in encrypted preferences under DEFAULT_SERVER. A stored
 * name takes precedence. Without one, release builds and builds with the force_prod_backend
 * resource set fall back to NEW_PROD, and all others fall back to the default from
 * BackendEnvironments.
 */
package dk.lorbelio.p2p.service.backend;

import android.content.Context;

import com.obnefen.tmf.core.crypto.CryptoException;
import com.obnefen.tmf.core.utilities.preferences.EncryptedPreferences;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.mobilepay.R;

public class ServerPreferences extends EncryptedPreferences {
    private boolean forceProd = false;
    private final BuildEnvironmentChecker backendConfig;

    public ServerPreferences(Context context, BuildEnvironmentChecker backendConfig) {
        super(context, "SERVER_PREFERENCES", 0, false);

        // Read once from resources at construction.
        forceProd = context.getResources().getBoolean(R.bool.force_prod_backend);
        this.backendConfig = backendConfig;
    }

    public ServerType getEnvironment() {
        if (backendConfig.isReleaseBuild() || forceProd)
            return ServerType.Companion.fromName(getString("DEFAULT_SERVER", ServerType.NEW_PROD.getEnvironmentName()));
        else
            return ServerType.Companion.fromName(getString("DEFAULT_SERVER", BackendEnvironments.getDefaultEnvironment().getEnvironmentName()));
    }

    public void setEnvironment(ServerType environment) {
        // Stores the environment's name, which getEnvironment maps back through
        // ServerType.fromName.
        putPlain("DEFAULT_SERVER", environment.getEnvironmentName());
    }

    /**
     * Crypto errors reported by the base class are ignored.
     */
    @Override
    protected void onCryptoError(CryptoException exception) {
    }


}
