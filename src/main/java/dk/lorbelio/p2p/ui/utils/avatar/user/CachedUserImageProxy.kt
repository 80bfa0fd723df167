/*
 * Wraps a user avatar source so that calls to observeAvatar that overlap share one load. The first
 * call subscribes to the wrapped source on the IO scheduler and returns a subject, and later calls
 * get that same subject until the load ends. The first value or error is pushed to the subject,
 * which is then completed and dropped, so the next call starts a fresh load. The lock guards the
 * subject both for callers and for the callbacks, which arrive on the main thread. Every other
 * method passes straight through to the wrapped source.
 */
package dk.lorbelio.p2p.ui.utils.avatar.user

import android.graphics.Bitmap

import com.google.common.base.Optional

import dk.lorbelio.p2p.rx.ReactiveSingleton

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

// Shares one pending load between callers until it emits or fails
class CachedUserImageProxy(private val actual : UserAvatarSource) : UserAvatarSource
{
    private val lock = Object()
    // Non-null exactly while a load is in flight.
    private var pendingSubject : PublishSubject<Optional<Bitmap>>? = null

    override fun observeAvatar(): Observable<Optional<Bitmap>>
    {
        synchronized( lock )
        {
            if ( pendingSubject == null )
            {
                pendingSubject = PublishSubject.create()

                actual.observeAvatar()
                    .subscribeOn( Schedulers.io() )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            synchronized( lock )
                            {
                                if ( pendingSubject != null )
                                {
                                    Timber.e( it )
                                    // The error is logged before it is forwarded, and clearing the
                                    // field afterwards lets the next observeAvatar call try again.
                                    pendingSubject!!.onError( it )
                                    pendingSubject!!.onComplete()
                                    pendingSubject = null
                                }
                                else
                                {
                                    Timber.e( IllegalStateException("UserImageProxy subject was null") )
                                }
                            }
                        },
                        onNext = {
                            synchronized( lock )
                            {
                                if ( pendingSubject != null )
                                {
                                    // Only the first value from the wrapped source is delivered.
                                    // Any later value finds the field null and is logged as an
                                    // error.
                                    pendingSubject!!.onNext( it )
                                    pendingSubject!!.onComplete()
                                    pendingSubject = null
                                }
                                else
                                {
                                    Timber.e( IllegalStateException("UserImageProxy subject was null") )
                                }
                            }
                        }
                    )
            }

            return pendingSubject!!
        }
    }

    override fun clear() = actual.clear()

    override fun updateAvatar(bitmap: Bitmap) : Observable<Bitmap> = actual.updateAvatar( bitmap )

    override fun getCachedAvatar(): Optional<Bitmap>  = actual.getCachedAvatar()

    override fun observeProfileChanges(): Observable<ReactiveSingleton> = actual.observeProfileChanges()
}
