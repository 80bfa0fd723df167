/*
 * Turns UserIdentificationData into an identification dialog setup. display first resolves a
 * PageState from pageType, forceIdLevelType and forceIdLevelDate. buildPageData then maps that
 * state to a Configuration of page id and button actions. display formats the optional required-by
 * date and passes both to fetchTexts, which comes from the parent presenter. Unsupported type
 * strings are logged and thrown, so display can fail instead of showing a page.
 */
package identification

import text.TextService
import android.content.Context
import dk.lorbelio.p2p.feature.identification.DialogAction
import dk.lorbelio.p2p.feature.identification.Configuration
import dk.lorbelio.p2p.feature.identification.IdentificationController
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.formatDateLabel
import io.reactivex.Scheduler
import timber.log.Timber

class IdentificationPresenter(
    private val context: Context,
    private var data: UserIdentificationData,
    private val countryHelper: RegionConfig,
    textService: TextService,
    private val callback: IdentificationController,
    mainThreadScheduler: Scheduler) : dk.lorbelio.p2p.feature.identification.IdentificationPresenter(textService, callback, mainThreadScheduler) {

    companion object

    fun display() {
        // An empty pageType only hides loading and returns, because resolvePageState would
        // otherwise throw for an unknown page type.
        if (!(data.pageType.isNotEmpty())) {
            callback.hideLoading()
            return
        }

        // A null date becomes "", which selects a plain state. Only a non-empty, and therefore
        // non-null, date selects a WithLevel state, so the !! in those branches only runs on
        // non-null dates.
        val identificationData = buildPageData(resolvePageState(data.pageType, data.forceIdLevelDate ?: "", data.forceIdLevelType))
        // The label is formatted only for a non-null, non-empty date. Plain states, which build
        // their Configuration without identificationRequiredByDate, pass an empty string.
        val identificationRequiredByDateDisplay = if (identificationData.identificationRequiredByDate?.isNullOrEmpty() == false) {
            formatDateLabel(identificationData.identificationRequiredByDate, countryHelper.languageCode, context)
        } else {
            ""
        }
        fetchTexts(identificationData, identificationRequiredByDateDisplay)
    }

    /**
     * Each identification kind has two variants. The plain one is forced with a Dismiss negative
     * button. The WithLevel one drops forced, sets identificationRequiredByDate, and uses
     * Unsupported for the negative button.
     */
    private fun buildPageData(pageState: PageState): Configuration = when(pageState) {
        PageState.Rejected ->  buildMobilePayPageData()
        PageState.Tupas -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.Finish,
            actionOnNegativeButton = DialogAction.Dismiss,
            forced = true
        )
        PageState.TupasWithLevel -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.Finish,
            actionOnNegativeButton = DialogAction.Unsupported,
            identificationRequiredByDate = data.forceIdLevelDate!!
        )
        PageState.NemId -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.Retry,
            actionOnNegativeButton = DialogAction.Dismiss,
            forced = true
        )
        PageState.NemIdWithLevel -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.Retry,
            actionOnNegativeButton = DialogAction.Unsupported,
            identificationRequiredByDate = data.forceIdLevelDate!!
        )
        PageState.FullId -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.StartFullId,
            actionOnNegativeButton = DialogAction.Dismiss,
            forced = true,
            fullIdFlowData = FullIdFlowData(data.livingAbroad)
        )
        PageState.FullIdWithLevel -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.StartFullId,
            actionOnNegativeButton = DialogAction.Unsupported,
            fullIdFlowData = FullIdFlowData(data.livingAbroad),
            identificationRequiredByDate = data.forceIdLevelDate!!
        )
        PageState.MissingAddress -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.SetForced,
            actionOnNegativeButton = DialogAction.Dismiss,
            forced = true
        )
        PageState.MissingAddressWithLevel -> Configuration(
            pageId = data.pageId,
            actionOnPositiveButton = DialogAction.SetForced,
            actionOnNegativeButton = DialogAction.Unsupported,
            identificationRequiredByDate = data.forceIdLevelDate!!
        )
    }

    private fun buildMobilePayPageData(): Configuration {
        // Only this pageId gets a CallPhone positive action with a Dismiss negative. Every other
        // rejected page gets a single Dismiss positive action.
        return if(data.pageId == "MobilePayFirstClassBlocked"){
            Configuration(pageId = data.pageId,
                actionOnPositiveButton = DialogAction.CallPhone,
                actionOnNegativeButton = DialogAction.Dismiss)
        } else {
            Configuration(pageId = data.pageId,
                actionOnPositiveButton = DialogAction.Dismiss)
        }
    }

    /**
     * Example: "forceIdLevel" with "nemid" and date "" gives NemId, and the same with a non-empty
     * date gives NemIdWithLevel. "rejected" ignores both type and date.
     */
    private fun resolvePageState(pageType: String, forceIdLevelDate: String, forceIdLevelType: String): PageState {
        when (pageType) {
            "forceIdLevel" -> {
                when (forceIdLevelType) {
                    "nemid" -> {
                        return if (forceIdLevelDate.isEmpty()) PageState.NemId else PageState.NemIdWithLevel
                    }
                    "fullid" -> {
                        return if (forceIdLevelDate.isEmpty()) PageState.FullId else PageState.FullIdWithLevel
                    }
                    "tupas" -> {
                        return if (forceIdLevelDate.isEmpty()) PageState.Tupas else PageState.TupasWithLevel
                    }
                    "missingAddress" -> {
                        return if (forceIdLevelDate.isEmpty()) PageState.MissingAddress else PageState.MissingAddressWithLevel
                    }
                    else -> {
                        val exception = IllegalStateException("The 'forceIdLevelType' $forceIdLevelType is not supported.")
                        // The exception is logged at debug level before being thrown, so the
                        // failure is recorded even if a caller catches it.
                        Timber.d(exception)
                        throw exception
                    }
                }
            }
            "rejected" -> {
                return PageState.Rejected
            }
            else -> {
                val exception = IllegalStateException("The 'pageType' $pageType is not supported.")
                Timber.d(exception)
                throw exception
            }
        }
    }
}
