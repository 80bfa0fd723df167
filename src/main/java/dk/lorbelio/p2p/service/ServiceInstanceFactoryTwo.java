/*
 * Supplies the CustomerService from ClientInstanceHolder.getInstance, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.service;

import checks.ResultUnwrapper;
import di.Factory;

public final class ServiceInstanceFactoryTwo implements Factory {
    public static CustomerService provide(ClientInstanceHolder clientInstanceHolder) {
        return ResultUnwrapper.unwrap(clientInstanceHolder.getInstance());
    }
}
