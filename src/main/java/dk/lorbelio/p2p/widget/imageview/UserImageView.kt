/*
 * Avatar view showing the current user's picture, falling back to initials built from the stored
 * user name and phone number. Outside edit mode, construction injects the avatar source and sets
 * the initials. After inflation it shows the cached avatar, then subscribes to the avatar stream
 * on the main thread. Each emission shows the bitmap or falls back to initials; an error falls
 * back to initials plus the cached avatar. The subscription is disposed when the view detaches. In
 * the layout editor only a static drawable is shown.
 */
package dk.lorbelio.p2p.widget.imageview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import com.google.common.base.Optional

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource
import dk.lorbelio.p2p.utils.AppPreferences

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class UserImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AvatarImageView(context, attrs, defStyle) {

    @Inject
    lateinit var userImage: UserAvatarSource

    lateinit var persistentState: AppPreferences
    /**
     * Set in onSubscribe and disposed in onDetachedFromWindow.
     */
    private var disposable: Disposable? = null

    init {
        // In the layout editor injection is skipped, so userImage stays unset and onFinishInflate
        // must not touch it.
        if (!isInEditMode) {
            BaseApplication.getInstance().injectionComponent.inject(this)
            persistentState = AppPreferences.getInstance()
            setInitials(persistentState.userName, persistentState.phoneNumber)
        }
    }

    fun reloadImage() {
        Timber.d("Calling reload of UserImageView")
        userImage.observeAvatar()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Optional<Bitmap>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(bitmap: Optional<Bitmap>) {
                    Timber.i("onNext in UserImageView")
                    if (bitmap.isPresent()) {
                        Timber.i("Bitmap loaded in UserImageView")
                        setImageBitmap(bitmap.get())
                    } else {
                        Timber.i("No bitmap loaded in UserImageView, showing default image")
                        setInitials(persistentState.userName, persistentState.phoneNumber)
                        updateAvatar()
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "Error loading UserImageView")
                    setInitials(persistentState.userName, persistentState.phoneNumber)
                    // orNull passes null when nothing is cached.
                    setImageBitmap(userImage.getCachedAvatar().orNull())
                }

                override fun onComplete() {
                    Timber.i("onComplete in UserImageView")
                }
            })
    }

    private fun showDefaultImage() {
        setImageResource(R.drawable.ic_no_avatar)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.i("Disposing image loading in UserImageView")
        disposable?.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            showDefaultImage()
        } else {
            // The cached avatar is shown at once, then reloadImage replaces it as the stream
            // emits.
            setImageBitmap(userImage.getCachedAvatar().orNull())
            reloadImage()
        }
    }
}
