package dk.lorbelio.p2p.feature.identification.fullid.passport.help;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.RegionConfig;

import imaging.ImageConverter;

import app.model.ByteSlice;

import q4.d_2;

import app.mvi.TrackingManager;

public final class PassportHelperFactory implements b8.a_2 {
    /**
     * All six arguments go straight to PassportHelpFactory.createPassportScanHelper. The help
     * fragment comes last, as it does in the info and picture factories.
     */
    public static PassportScanner create(
            RegionConfig regionConfig,
            PermissionHelper permissionHelper,
            ByteSlice byteSlice,
            ImageConverter imageConverter,
            TrackingManager tracker,
            PassportHelpFragment instance
    ) {
        return d_2.e(PassportHelpFactory.createPassportScanHelper(
                regionConfig, permissionHelper, byteSlice, imageConverter, tracker, instance
        ));
    }
}
