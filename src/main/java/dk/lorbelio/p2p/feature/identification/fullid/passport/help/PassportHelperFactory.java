/*
 * Builds the PassportScanner for a PassportHelpFragment by passing the region config, permission
 * helper, byte slice, image converter, tracker and the fragment, in that order, to
 * PassportHelpFactory.createPassportScanHelper.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.RegionConfig;

import imaging.ImageConverter;

import app.model.ByteSlice;

import dagger.internal.Preconditions;

import app.mvi.TrackingManager;

public final class PassportHelperFactory {
    public static PassportScanner create(
            RegionConfig regionConfig,
            PermissionHelper permissionHelper,
            ByteSlice byteSlice,
            ImageConverter imageConverter,
            TrackingManager tracker,
            PassportHelpFragment instance
    ) {
        // checkNotNullFromProvides throws if the built scanner is null, so callers never get null
        // back.
        return Preconditions.checkNotNullFromProvides(PassportHelpFactory.createPassportScanHelper(
                regionConfig, permissionHelper, byteSlice, imageConverter, tracker, instance
        ));
    }
}
