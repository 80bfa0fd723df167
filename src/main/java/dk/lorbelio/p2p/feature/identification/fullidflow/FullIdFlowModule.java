/*
 * Supplies the FullIdOrigin by reading it from FullIdFlowActivity through
 * FullIdOriginAccess.originOf, then unwraps it through ResultUnwrapper.requireNonNull before
 * binding.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow;

import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class FullIdFlowModule implements BindingFactory {

    public static FullIdOrigin provideFullIdOrigin(FullIdFlowActivity fullIdFlowActivity) {
        return ResultUnwrapper.requireNonNull(FullIdOriginAccess.originOf(fullIdFlowActivity));
    }
}
