package dk.lorbelio.p2p.service.userretail;

import app.di.a_2;

import kotlinx.coroutines.g0_2;

import q4.d_2;

public final class UserRetailAdapter implements a_2 {

    /**
     * Selects the service per call from the given scope and keeps nothing.
     */
    public static UserRetailService adapt(UserRetailServiceFactory factory, g0_2 coroutineScope) {
        return d_2.e(factory.selectService(coroutineScope));
    }
}
