package dk.lorbelio.p2p.feature.identification.fullid.passport.helper;

import dk.lorbelio.p2p.helper.model.PassportModel;

import org.jetbrains.annotations.NotNull;

/** Communicator between Fragment (the View) and Helper */
public interface PassportHelper {

    /** Provide the scanned passport and its image to Helper to handle and store internally */
    void onPassportScanned(@NotNull PassportModel passport, @NotNull byte[] image);

    /** Listen to errors outcomes coming from Helper */
    void setListener(@NotNull PassportScanner.ScanState scanState);

    /** Called by Fragment when a new input (permission dialog, picture selection, take picture) will be started */
    void dismiss();

    /**
     * This is the only method here not tied to scanned input or errors. Callers pass the wanted
     * loading state directly.
     */
    void setLoading(boolean loading);
}
