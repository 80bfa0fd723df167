package dk.lorbelio.p2p.feature.identification.fullid.passport.info;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.RegionConfig;

import imaging.ImageConverter;

import app.model.ByteSlice;

import q4.d_2;

import app.mvi.TrackingManager;

public final class PassportInfoHelperFactory implements b8.a_2 {
    public static PassportScanner create(
            RegionConfig regionConfig,
            PermissionHelper permissionHelper,
            ByteSlice byteSlice,
            ImageConverter imageConverter,
            TrackingManager tracker,
            PassportInfoFragment instance
    ) {
        // The argument list matches the help and picture factories, but the target here is
        // PassportInfoFactory.create with the info fragment.
        return d_2.e(PassportInfoFactory.create(
                regionConfig, permissionHelper, byteSlice, imageConverter, tracker, instance
        ));
    }
}
