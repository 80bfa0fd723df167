/*
 * Fetches the SharePoint text for a configuration's page and observes the result on the
 * main-thread scheduler. On success it fills in a date placeholder, stores the text on the
 * configuration and hands it to the controller through attachRouter; otherwise it calls
 * hideLoading.
 */
package dk.lorbelio.p2p.feature.identification

import text.TextService
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

abstract class IdentificationPresenter (
    private val textService: TextService,
    private val callback: IdentificationController,
    private val mainThreadScheduler: Scheduler

) {
    /**
     * Loads texts for the page and hands the filled configuration to the controller. On failure
     * only hideLoading is called, so attachRouter never runs.
     */
    fun fetchTexts(configuration: Configuration, identificationRequiredByDate: String) {

        val pageId = configuration.pageId
        val errorMessage = "Failed to fetch SharePoint data for page ID '$pageId'."

        // observeOn comes before subscribeBy so both callbacks, which reach the controller's view,
        // run on the main-thread scheduler.
        textService.getPublicSharePointText(pageId)
            .observeOn(mainThreadScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it, errorMessage)
                    callback.hideLoading()
                },
                onNext = { if (it.isSuccess && it.data != null) {

                    // Every *DATE* in the message is replaced; for example, the message 'Verify by
                    // *DATE*' with 'Friday' becomes 'Verify by Friday'. An empty date leaves the
                    // text unchanged.
                    val text = if (identificationRequiredByDate.isNotEmpty()) {
                        it.data?.copy(message = it.data.message.replace("*DATE*", identificationRequiredByDate))
                    } else {
                        it.data
                    }
                    // This is set before attachRouter because the controller reads texts with !!
                    // and would throw on null.
                    configuration.texts=text
                    callback.attachRouter(configuration)

                } else {
                    Timber.d(Exception(errorMessage))
                    callback.hideLoading()
                }

                }
            )
    }
}
