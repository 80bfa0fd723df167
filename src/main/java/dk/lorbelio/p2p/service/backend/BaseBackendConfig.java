/*
 * Adds to the gateway configuration the two values every backend config must supply: endpoint
 * prefix and server environment.
 */
package dk.lorbelio.p2p.service.backend;

import auth.JwtCallback;

import com.obnefen.android.servicegateway.client.ServiceGatewayConfiguration;

import org.jetbrains.annotations.NotNull;

public abstract class BaseBackendConfig extends ServiceGatewayConfiguration implements JwtCallback {
    @NotNull
    public abstract String getEndpointPrefix();

    @NotNull
    public abstract ServerType getEnvironment();
}
