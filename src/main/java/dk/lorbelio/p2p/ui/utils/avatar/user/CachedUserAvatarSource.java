/*
 * Supplies the user's avatar bitmap from three layers: a Guava memory cache with one fixed key, a
 * Base64 string in AppPreferences, and CustomerService downloads. Reads check memory first; signed
 * out they then decode the stored string, signed in they download with the last known timestamp. A
 * received image goes to preferences, its timestamp to TimestampCache under the session id, and
 * the decoded bitmap to memory. Uploading encodes, sends, then stores both forms, while the
 * profile-change path deletes the server image and clears both local copies.
 */
package dk.lorbelio.p2p.ui.utils.avatar.user;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.helper.imageloader.TimestampCache;
import dk.lorbelio.p2p.rx.ReactiveSingleton;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.profileImage.ProfileImage;
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapCodec;
import dk.lorbelio.p2p.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class CachedUserAvatarSource implements UserAvatarSource {
    private final BaseApplication application;
    /**
     * Holds at most the one bitmap stored under key_user_image, since every method uses that same
     * key.
     */
    private final Cache<String, Bitmap> bitmapCache;
    private final ProfileTokenCache profileTokenRepository;

    private final CustomerService profileService;
    private final AppPreferences profileStore;
    private final TimestampCache imageStore;

    /**
     * Creates new instance of this class.
     *
     * @param application app for accessing session information
     *
     * @param duration the magnitude of the duration to keep the bitmap in cache memory
     * @param unit the unit of measurement for the bitmap duration
     */
    CachedUserAvatarSource(BaseApplication application,
                           AppPreferences profileStore,
                           CustomerService profileService,
                           ProfileTokenCache profileTokenRepository,
                           int duration,

                           TimeUnit unit
    ) {
        this.application = application;
        // Entries expire a fixed time after their last write; with duration 10 and
        // TimeUnit.MINUTES, a bitmap put now is gone ten minutes later and must be rebuilt from
        // preferences or the network.
        this.bitmapCache = CacheBuilder.newBuilder().expireAfterWrite(duration, unit).build();

        this.profileStore = profileStore;
        this.profileService = profileService;
        this.profileTokenRepository = profileTokenRepository;
        this.imageStore = TimestampCache.getInstance();
    }

    @Override
    public Observable<ReactiveSingleton> observeProfileChanges() {
        // Waits for the auth token, then deletes the server image and clears the local copies,
        // emitting ReactiveSingleton.INSTANCE once that finishes.
        return profileTokenRepository.getAuthToken().flatMapObservable(this::observeImageChanges);
    }

    @Override
    public Observable<Optional<Bitmap>> observeAvatar() {
        // User is not logged in
        if (!application.isLoggedIn()) {
            // Signed out: one emission built from local data only, with no network request.
            return Observable.just(getCachedAvatar());
        }

        // Load image for profile on logged in user
        return profileTokenRepository.getProfileId().flatMapObservable(this::loadAvatarForToken);
    }

    @Override
    public Observable<Bitmap> updateAvatar(Bitmap bitmap) {
        // The upload starts only after the auth token is available, and the bitmap passed in is
        // what gets emitted.
        return profileTokenRepository.getAuthToken().toObservable().flatMap(token -> resizeAndSave(bitmap, token));
    }

    @Override
    public Optional<Bitmap> getCachedAvatar() {
        Bitmap bitmap = bitmapCache.getIfPresent("key_user_image");
        if(bitmap == null){
            bitmap = BitmapCodec.decodeBitmap(profileStore.getLoginUserImage());
            if (bitmap != null) {
                // Only non-null bitmaps are stored because Guava caches reject null values; a
                // missing image yields Optional.absent and re-reads preferences on every call.
                bitmapCache.put("key_user_image", bitmap);
            }
        }
        return bitmap == null ? Optional.absent() : Optional.of(bitmap);
    }

    @Override
    public void clear() {
        profileStore.setLoginUserImage(null);
        bitmapCache.invalidateAll();
        profileTokenRepository.initSubjects();
    }

    //////////////////////////////////////////////
    //////////////// PRIVATE API ////////////////
    ////////////////////////////////////////////

    private ObservableSource resizeAndSave(Bitmap bitmap, String sessionToken) {
        // Encoding runs first; the upload starts only with the encoded string in hand.
        return BitmapCodec.encodeBitmapAsync(bitmap).flatMap(encoded -> saveProfileImage(bitmap, encoded));
    }

    private ObservableSource saveProfileImage(Bitmap bitmap, String encoded) {
        // After the upload emits, the original bitmap, not a re-decoded copy, goes into memory and
        // the encoded string into preferences.
        return profileService.uploadProfileImage(encoded).map(result -> storeBitmap(bitmap, encoded, result));
    }

    /**
     * Uses {@linkplain TimestampCache} to get profile image
     * update conditional for {@linkplain #observeAvatar()}.
     */
    private ObservableSource loadAvatarForToken(String sessionToken) {
        // Use in-memory cached data in this session
        Bitmap bitmap = bitmapCache.getIfPresent("key_user_image");
        // A live memory entry skips the download until it expires.
        if (bitmap != null) {
            return Observable.just(Optional.of(bitmap));
        }

        // Download image, passing the timestamp of the last known version
        String timestamp = imageStore.get(sessionToken);

        // switchMap drops an earlier decode if the download emits again, so only the newest image
        // reaches subscribers.
        return profileService.downloadProfileImage(sessionToken, timestamp).switchMap(this::mapProfileImage);
    }

    private ObservableSource mapProfileImage(ServiceResult2 result) {
        ProfileImage image = (ProfileImage) result.getData();
        // No payload means no new image, so the result falls back to memory or the stored string.
        if (image == null) {
            // No image received, fall back to the locally cached avatar
            return Observable.just(getCachedAvatar());
        }

        String encoded = image.getEncodedImage();
        // Persisted before decoding so getCachedAvatar can rebuild the bitmap after the memory
        // entry expires.
        profileStore.setLoginUserImage(encoded);

        // Write the timestamp to the timestamp cache
        imageStore.put(application.getSessionId(), image.getTimestamp());
        // Decode the image and keep it in the memory cache
        return BitmapCodec.decodeBitmapAsync(encoded).map(CachedUserAvatarSource::toOptional).doOnNext(this::cacheAvatar);
    }

    private void cacheAvatar(Optional<Bitmap> optional) {
        if (optional.isPresent()) {
            // Absent results leave any existing memory entry untouched.
            bitmapCache.put("key_user_image", optional.get());
        }
    }

    // Wraps a possibly null bitmap
    private static Optional<Bitmap> toOptional(Bitmap bitmap) {
        return bitmap != null ? Optional.of(bitmap) : Optional.absent();
    }

    private Bitmap storeBitmap(Bitmap bitmap, String base64String, ServiceResult2 result) {
        bitmapCache.put("key_user_image", bitmap);
        profileStore.setLoginUserImage(base64String);

        return bitmap;
    }

    private ObservableSource observeImageChanges(String sessionToken) {
        return profileService.deleteProfileImage().map(result -> clearCachedAvatar(result));
    }

    private ReactiveSingleton clearCachedAvatar(ServiceResult2 result) {
        bitmapCache.invalidate("key_user_image");
        profileStore.setLoginUserImage(null);
        return ReactiveSingleton.INSTANCE;
    }
}
