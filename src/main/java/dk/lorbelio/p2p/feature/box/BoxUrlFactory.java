/*
 * Resolves the base URL from a Context and the build checker through
 * BoxUrlResolver.Companion.resolveBaseUrl, returning what ResultUnwrapper.unwrap gives back.
 */
package dk.lorbelio.p2p.feature.box;

import android.content.Context;

import app.buildinfo.BuildEnvironmentChecker;


import checks.ResultUnwrapper;

public final class BoxUrlFactory {
    public static String provideUrl(Context factoryContext, BuildEnvironmentChecker versionHelper) {
        return ResultUnwrapper.unwrap(BoxUrlResolver.Companion.resolveBaseUrl(factoryContext, versionHelper));
    }
}
