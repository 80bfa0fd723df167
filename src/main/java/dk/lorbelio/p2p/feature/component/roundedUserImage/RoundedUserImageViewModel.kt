/*
 * Saves or deletes the user's avatar through UserAvatarSource and reports the outcome as LiveData
 * for the fragment. Both flows clear the image cache first, set loading to true and observe the
 * source on the main thread. Each resets loading in doFinally, then posts either the error or a
 * true saveSuccess, and adds its subscription to disposables.
 */
package dk.lorbelio.p2p.feature.component.roundedUserImage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.imageloader.clearImageCache
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RoundedUserImageViewModel(
    private val context: Context,
    val userImage: UserAvatarSource
) : BaseViewModel() {

    /**
     * Posted from onError with the failing throwable; the fragment shows it as a notification.
     */
    val error = SingleLiveEvent<Throwable>()
    /**
     * True from subscription until doFinally runs on completion, error or disposal.
     */
    val loading = MutableLiveData<Boolean>()
    val saveSuccess = SingleLiveEvent<Boolean>()

    /**
     * Success posts to saveSuccess, the same event a save uses, so the fragment reloads the avatar
     * in both cases.
     */
    fun deleteImage() {
        clearImageCache(context)

        val source = userImage.observeProfileChanges()
        loading.postValue(true)
        val observable =
            source
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.postValue(false) }

        val disposable =
            observable
                .subscribeBy(
                    onError = { e ->
                        error.postValue(e)
                        Timber.d(e)
                    }
                ) {
                    saveSuccess.postValue(true)
                }

        disposables.add(disposable)
    }

    /**
     * Same flow as deleteImage, but driven by updateAvatar.
     */
    fun saveImage(bitmap: Bitmap?) {
        clearImageCache(context)

        // A null bitmap is passed through unchecked to userImage.updateAvatar.
        val source = userImage.updateAvatar(bitmap)
        // Set before subscribing, so this true is posted ahead of the false posted from doFinally.
        loading.postValue(true)
        val observable =
            source
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.postValue(false) }

        val disposable =
            observable
                .subscribeBy(
                    onError = { e ->
                        error.postValue(e)
                        Timber.d(e)
                    }
                ) {
                    saveSuccess.postValue(true)
                }

        disposables.add(disposable)
    }
}
