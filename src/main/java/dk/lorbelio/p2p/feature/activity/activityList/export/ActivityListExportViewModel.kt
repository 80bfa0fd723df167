/*
 * Runs the activity-list export on viewModelScope and reports the outcome through LiveData that
 * the fragment observes. A successful result goes to fileData, while a service failure or a thrown
 * exception goes to errors. loading is true for the whole call.
 */
package dk.lorbelio.p2p.feature.activity.activityList.export

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.activity.activityList.dispatchLoadingStarted
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService
import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesErrorBase
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mvi.TrackingManager

class ActivityListExportViewModel(
	private val activityListService: ActivityListService,
	private val tracker: TrackingManager
) : BaseViewModel() {

	val fileData = SingleLiveEvent<FileDataModel>()
	val errors = SingleLiveEvent<PendingActivitiesErrorBase>()
	val loading = MutableLiveData<Boolean>()

	private fun requestActivitiesExport() {
		viewModelScope.launch {
			// viewModelScope runs on the main dispatcher, so setting LiveData values directly is
			// allowed here.
			loading.value = true
			try {
				when (val data = activityListService.requestActivitiesExport()) {
					is ServiceResult.Success -> {
						// Tracking is dispatched only on success, before the file is published.
						tracker.dispatchLoadingStarted()
						fileData.value = data.data
					}
					is ServiceResult.Failure -> {
						errors.value = data.error
					}
				}
			} catch (throwable: Exception) {
				Timber.e(throwable, "Activities export failed")
				errors.value = PendingActivitiesErrorBase.GenericError(throwable.toServiceError())
			} finally {
				// Runs after success, failure, an exception or cancellation, so loading is always
				// reset.
				loading.value = false
			}
		}
	}

	/**
	 * Each call launches a new coroutine, so nothing here stops two exports from overlapping.
	 */
	fun requestExport() {
		requestActivitiesExport()
	}
}
