package dk.lorbelio.p2p.feature.identification.fullid.helper;

import org.jetbrains.annotations.NotNull;

/** Communicator between Fragment (the View) and Helper */
public interface FullIdView {

    /** Provide image obtained from Fragment to Helper to handle and store internally */
    void onImagePrepared(@NotNull EncodedImage image);

    /** Listen to error outcomes coming from Helper */
    void setListener(@NotNull ImageSelectorHelper.Result.Error userMessageCreator);

    /**
     * Reset state of Helper to its initial state to handle new input: the picker was closed without
     * a photo. Views that keep no such state leave it as it is.
     */
    default void onCloseCamera() {
    }

    /** Called by Fragment when a new input (permission dialog, picture selection, take picture) will be started */
    void dismiss();
}
