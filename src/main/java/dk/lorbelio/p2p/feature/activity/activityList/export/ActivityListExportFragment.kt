/*
 * Exports the activity list from a single screen: the primary button asks the view model for an
 * export, and the fragment reacts to the view model's two events. A file result is handed to
 * ReceiptSharer as raw bytes with its name and content type. If sharing fails, the user gets a
 * short error notification. A service error is turned into a localized message, and the point
 * where it was reported is attached as error details. The button is bound in onViewCreated and the
 * observers in initViewModel, and both read views through the fragment's root view.
 */
package dk.lorbelio.p2p.feature.activity.activityList.export

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ExportActivityListBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesErrorBase
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.listener.throttleDefault
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import java.io.IOException
import util.exhaustive

class ActivityListExportFragment :
	InjectableBindingFragment<ExportActivityListBinding, ActivityListExportViewModel>() {

	/**
	 * Must be assigned before any observer below fires, otherwise Kotlin throws
	 * UninitializedPropertyAccessException on first use.
	 */
	lateinit var userNotifier: NotifyFactory

	override val layoutId: Int = R.layout.fragment_activity_list_export

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindPrimaryButton()
	}

	override fun initViewModel(viewModel: ActivityListExportViewModel) {
		super.initViewModel(viewModel)
		// Observed with viewLifecycleOwner so that file events are only delivered while the
		// fragment's view exists, which the root lookups in the catch blocks rely on.
		viewModel.fileData.observe(viewLifecycleOwner, Observer {
			try {
				ReceiptSharer.shareBytes(context, it.data, it.fileName, it.contentType)
			} catch (e: ActivityNotResolvedException) {
				// A missing share target is reported with no message resource (null), unlike the
				// write failure below.
				userNotifier.makeError(
					view?.findViewById<CoordinatorLayout>(ViewIds.root)!!,
					e,
					NotifyException(),
					null,
					NotifyLength.Short,
					NotifyType.Error
				).confirm()
			} catch (e: IOException) {
				// An IOException while preparing the bytes shows the saving-error string through
				// the code-carrying variant.
				userNotifier.makeErrorWithCode(
					view?.findViewById<CoordinatorLayout>(ViewIds.root)!!,
					e,
					NotifyException(),
					R.string.activity_list_export_saving_error,
					NotifyLength.Short,
					NotifyType.Error
				).confirm()
			}
		})
		viewModel.errors.observe(viewLifecycleOwner, Observer {
			showError(it)
		})
	}

	private fun showError(state: PendingActivitiesErrorBase) {
		when (state) {
			is PendingActivitiesErrorBase.GenericError -> {
				val container = view?.findViewById<CoordinatorLayout>(ViewIds.root)!!
				val serviceError = state.serviceError
				val context = container.context
				val errorId = serviceError.errorId
				// Only the four network-related types get their own text; the four backend and
				// authorization types and Unknown all fall back to the generic error string.
				val message = when (serviceError.errorType) {
					ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
					ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
					ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
					ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
					ServiceError.ErrorType.AccessTokenExpired,
					ServiceError.ErrorType.Backend,
					ServiceError.ErrorType.NotFound,
					ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
					ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
				}.exhaustive
				// An errorId of "E42" yields "message (E42)", while a null or empty id leaves the
				// plain message.
				val errorMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
				// Source location of this call, shown with the error details
				val element = NotifyException().stackTrace[0]
				// Formats the frame like a stack-trace line, for example "at
				// Cls.showError(File.kt:87)", and it is passed as invocationPoint.
				val exceptionMessage =
					"at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
				userNotifier.makeErrorDetails(
					container = container,
					errorDetails = ErrorDetails(
						userMessage = errorMessage,
						invocationPoint = exceptionMessage,
						serviceError = serviceError
					),
					length = NotifyLength.Short,
					type = NotifyType.Error
				).confirm()
			}
		}.exhaustive
	}

	/**
	 * This fragment keeps no cached view references, so there is nothing to release.
	 */
	override fun clearViewCache() {
	}

	private fun bindPrimaryButton() {
		// Requires the view to exist, which holds because this is only called from onViewCreated.
		val button = view?.findViewById<View>(ViewIds.bPrimary)!!
		button.throttleDefault {
			viewModel.requestExport()
		}
	}
}
