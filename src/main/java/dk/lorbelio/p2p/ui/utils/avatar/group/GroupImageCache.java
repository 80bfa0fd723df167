package dk.lorbelio.p2p.ui.utils.avatar.group;

import android.annotation.SuppressLint;
import android.content.Context;

import dk.lorbelio.p2p.utils.DiskBitmapCache;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Handles the lifecycle of generated avatar images.
 */
class GroupImageCache implements GroupAvatarGenerator {
    /**
     * Takes care of storing bitmap data for group avatars.
     */
	private DiskBitmapCache imageStore;

    /**
     * SimpleDateFormat is not thread-safe, so this instance must not be used from several threads
     * at once.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Generates colors for the group avatar background.
     */
    private final GroupColorSource colorSource;

    private final GroupColorPicker colorPicker;

    GroupImageCache(Context context, GroupColorSource colorSource, GroupColorPicker colorPicker, long duration) {
        this.colorSource = colorSource;
        this.colorPicker = colorPicker;
        // If the disk cache cannot be created, the error is only logged and imageStore stays null.
        // Later use must handle null.
        try {
            imageStore = new DiskBitmapCache(context, "groupimages", duration);
        } catch (IOException e) {
            timber.log.Timber.d(e);
        }
    }
}
