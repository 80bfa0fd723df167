/*
 * Builds the PassportScanner for a PassportPictureFragment by forwarding the region config,
 * permission helper, byte slice, image converter, tracker and the fragment to
 * PassportPictureHelperFactory.createHelper.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.picture;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.RegionConfig;

import imaging.ImageConverter;

import app.model.ByteSlice;

import dagger.internal.Preconditions;

import app.mvi.TrackingManager;

public final class PassportPictureScanHelperFactory {
    public static PassportScanner create(
            RegionConfig regionConfig,
            PermissionHelper permissionHelper,
            ByteSlice byteSlice,
            ImageConverter imageConverter,
            TrackingManager tracker,
            PassportPictureFragment instance
    ) {
        // The arguments keep the same order as the parameters, and checkNotNullFromProvides throws
        // if createHelper returns null.
        return Preconditions.checkNotNullFromProvides(PassportPictureHelperFactory.createHelper(
                regionConfig, permissionHelper, byteSlice, imageConverter, tracker, instance
        ));
    }
}
