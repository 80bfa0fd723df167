/*
 * Static helpers that assign a POS cache decorator and a build environment checker straight into
 * fields of a given PayFromLockScreenService instance.
 */
package dk.lorbelio.p2p.service.background;

import dk.lorbelio.p2p.feature.service.pos.PosServiceCacheDecorator;

import app.buildinfo.BuildEnvironmentChecker;

public final class PayFromLockScreenServiceWiring {

    public static void setPosService(PayFromLockScreenService service, PosServiceCacheDecorator posService) {
        service.posService = posService;
    }

    public static void setVersionHelper(PayFromLockScreenService service, BuildEnvironmentChecker versionHelper) {
        service.versionHelper = versionHelper;
    }

}
