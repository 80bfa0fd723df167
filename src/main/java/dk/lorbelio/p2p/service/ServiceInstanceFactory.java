/*
 * Supplies the RecurringPaymentService from ServiceInstanceHolder.getInstance, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.service;

import checks.ResultUnwrapper;
import di.Factory;

public final class ServiceInstanceFactory implements Factory {
    public static RecurringPaymentService provide(ServiceInstanceHolder serviceInstanceHolder) {
        return ResultUnwrapper.unwrap(serviceInstanceHolder.getInstance());
    }
}
