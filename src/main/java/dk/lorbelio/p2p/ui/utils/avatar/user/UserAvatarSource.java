/*
 * Contract for observing, uploading, reading locally and clearing the user's avatar, with profile
 * changes signalled by ReactiveSingleton emissions.
 */
package dk.lorbelio.p2p.ui.utils.avatar.user;

import android.graphics.Bitmap;

import com.google.common.base.Optional;

import dk.lorbelio.p2p.rx.ReactiveSingleton;

import io.reactivex.Observable;

public interface UserAvatarSource {
    Observable<Optional<Bitmap>> observeAvatar();
    Observable<Bitmap> updateAvatar(Bitmap bitmap);
    Observable<ReactiveSingleton> observeProfileChanges();
    Optional<Bitmap> getCachedAvatar();
    void clear();
}
