/*
 * Runs as a scheduled job and passes the push data from the job extras to a handler chosen by the
 * stored format name. The handler is injected in the initializer, before any job starts. Intrepid
 * messages go to it, Mainframe messages go to a new PushNotifier, and Unknown ones are only
 * logged.
 */
package dk.lorbelio.p2p.push

import android.app.job.JobParameters
import android.app.job.JobService
import dk.lorbelio.p2p.base.BaseApplication
import util.exhaustive
import javax.inject.Inject
import timber.log.Timber

/**
 * Job service to process push messages in the background.
 */
class PushMessageJobService : JobService() {
    @Inject
    lateinit var handler: PushMessageHandler

    init {
        BaseApplication.getInstance().injectionComponent.inject(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        val bundle = params?.extras
        bundle?.let {
            // Extras without the format key fall back to Unknown.
            val formatName = it.getString(PushMessagingService.KEY_PUSH_MESSAGE_FORMAT, PushMessageFormat.Unknown.name)
            val planType = PushMessageFormat.valueOf(formatName)
            val any = when (planType) {
                PushMessageFormat.Intrepid -> {
                    handler.onPushReceived(this, PersistableBundles.toBundle(it))
                }
                PushMessageFormat.Mainframe -> {
                    PushNotifier().onPushReceived(this, PersistableBundles.toBundle(it))
                }
                PushMessageFormat.Unknown -> {
                    Timber.w("Unknown push message format")
                }
            }
            any.exhaustive
        }
        // Returning false tells the system the work is done, so the job is not kept running.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
