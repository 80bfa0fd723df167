/*
 * Builds a BoxConfig from a URL, the web view fragment and the build checker via
 * BoxUrlResolver.Companion.createWebViewConfig, unwrapped by ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.box;

import app.buildinfo.BuildEnvironmentChecker;


import checks.ResultUnwrapper;

public final class BoxPresenterFactory {

    public static BoxConfig providePresenter(String url, BoxWebViewFragment fragment, BuildEnvironmentChecker versionHelper) {
        return ResultUnwrapper.unwrap(BoxUrlResolver.Companion.createWebViewConfig(url, fragment, versionHelper));
    }
}
