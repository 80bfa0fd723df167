/*
 * Creates the PassportScanner used by a PassportInfoFragment, passing all six inputs unchanged and
 * in the same order to PassportInfoFactory.create.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.info;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.RegionConfig;

import imaging.ImageConverter;

import app.model.ByteSlice;

import dagger.internal.Preconditions;

import app.mvi.TrackingManager;

public final class PassportInfoHelperFactory {
    public static PassportScanner create(
            RegionConfig regionConfig,
            PermissionHelper permissionHelper,
            ByteSlice byteSlice,
            ImageConverter imageConverter,
            TrackingManager tracker,
            PassportInfoFragment instance
    ) {
        // The result passes through checkNotNullFromProvides, which throws instead of returning
        // null, and the argument order must match PassportInfoFactory.create.
        return Preconditions.checkNotNullFromProvides(PassportInfoFactory.create(
                regionConfig, permissionHelper, byteSlice, imageConverter, tracker, instance
        ));
    }
}
