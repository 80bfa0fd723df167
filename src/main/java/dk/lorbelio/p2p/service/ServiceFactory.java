/*
 * Supplies the PosPaymentService from ManagerInstanceHolder.getInstance, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.service;

import checks.ResultUnwrapper;
import di.Factory;

public final class ServiceFactory implements Factory {
    public static PosPaymentService provide(ManagerInstanceHolder managerInstanceHolder) {
        return ResultUnwrapper.unwrap(managerInstanceHolder.getInstance());
    }
}
