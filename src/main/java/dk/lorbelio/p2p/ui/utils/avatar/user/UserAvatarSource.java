package dk.lorbelio.p2p.ui.utils.avatar.user;

import android.graphics.Bitmap;

import com.google.common.base.Optional;

import dk.lorbelio.p2p.rx.ReactiveSingleton;

import io.reactivex.i_2;

/**
 * Source of the user's avatar bitmap. An absent Optional means no image is available.
 */
public interface UserAvatarSource {
    i_2<Optional<Bitmap>> observeAvatar();
    i_2<Bitmap> updateAvatar(Bitmap bitmap);
    i_2<ReactiveSingleton> observeProfileChanges();
    Optional<Bitmap> getCachedAvatar();
    void clear();
}
