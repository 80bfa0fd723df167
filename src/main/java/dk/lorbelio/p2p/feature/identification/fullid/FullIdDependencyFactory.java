/*
 * Takes no arguments and returns the PermissionHelper from FullIdActivityExtras.getHelper(),
 * passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dk.lorbelio.p2p.helper.PermissionHelper;

import checks.ResultUnwrapper;

public final class FullIdDependencyFactory {
  public static PermissionHelper provideFlowDependency() {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityExtras.getHelper());
  }
}
