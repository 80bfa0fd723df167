/*
 * Provider for BoxPayOutRepository. The factory is a single instance held lazily in
 * InstanceHolder, but get and newInstance build a new repository on each call, so two calls give
 * two separate flags.
 */
package dk.lorbelio.p2p.feature.box.model;

import app.di.Provider;

public final class BoxPayOutRepository_Factory implements Provider {

    public static BoxPayOutRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BoxPayOutRepository newInstance() {
        return new BoxPayOutRepository();
    }

    @Override
    public BoxPayOutRepository get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final BoxPayOutRepository_Factory INSTANCE = new BoxPayOutRepository_Factory();
    }
}
