/*
 * Implements UserRetailService with fixed in-memory answers, so no call reaches a server. The
 * Observable methods wrap one success result in Observable.just. Some of them add a 100 ms delay.
 * The suspend methods return their result without suspending. getState builds its response by
 * passing a private ServiceState value through toStateResponse. The class holds no fields, so no
 * state carries over between calls, and each call builds a new result.
 */
package dk.lorbelio.p2p.service.userretail

import dk.lorbelio.p2p.feature.settings.email.service.model.ChangeEmail
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.userretail.Address
import dk.lorbelio.p2p.service.model.userretail.CanChangeNameResponse
import dk.lorbelio.p2p.service.model.userretail.ChangeAliasRequest
import dk.lorbelio.p2p.service.model.userretail.NameResponse
import dk.lorbelio.p2p.service.model.userretail.PersonalDataResponse
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeRequest
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeResponse
import dk.lorbelio.p2p.service.model.userretail.RequestRaiseIdLevelResponse
import dk.lorbelio.p2p.service.model.userretail.StateResponse
import dk.lorbelio.p2p.service.model.userretail.UserRetailServiceError
import dk.lorbelio.p2p.service.model.userretail.UserSettingsResponse

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class UserRetailServiceStub : UserRetailService {
	override fun getCanChangeName(): Observable<ServiceResult2<CanChangeNameResponse>> {
		// By default, delay emits on RxJava's computation scheduler, so subscribers get the result
		// asynchronously after 100 ms and not during subscribe.
		return Observable.just(ServiceResult2.success(CanChangeNameResponse(true))).delay(100, TimeUnit.MILLISECONDS)
	}

	override fun requestAliasChange(requestAliasChangeRequest: RequestAliasChangeRequest): Observable<ServiceResult2<RequestAliasChangeResponse>> {
		// The same identifier is returned for every request, unlike the name, personal data and
		// state calls, which also pass 100 ms to delay.
		return Observable.just(ServiceResult2.success(RequestAliasChangeResponse("5fdd2129-4f51-4d84-8d56-5b2d8e096fec")))
	}

	override fun changeAlias(changeAliasRequest: ChangeAliasRequest): io.reactivex.Observable<ServiceResult2<Unit>> {
		// The request is ignored, and the call reports success with status 200 and a Unit body.
		return Observable.just(ServiceResult2.successWithStatus(Unit, 200))
	}

	override suspend fun getName(): ServiceResult<NameResponse, UserRetailServiceError> {
		// Every call gets the same name, and the coroutine never suspends.
		return ServiceResult.Success(NameResponse("Test Name"))
	}

	override suspend fun requestRaiseIdLevel(): ServiceResult2<RequestRaiseIdLevelResponse> {
		return ServiceResult2.success(RequestRaiseIdLevelResponse("https://www.payment.example"))
	}

	/**
	 * Any email string is accepted unchecked, and the call always returns the Success object.
	 */
	override suspend fun changeEmail(email: String): ServiceResult<ChangeEmail.Success, ChangeEmail.Error> {
		return ServiceResult.Success(ChangeEmail.Success)
	}

	override suspend fun updateContactDetails(
			email: String,
			phoneNumber: String,
			addressLine1: String,
			addressLine2: String
	): ServiceResult2<Void> {
		// None of the four arguments is read; the result is always ServiceResult2.empty().
		return ServiceResult2.empty()
	}

	override fun getPersonalData(): Observable<ServiceResult2<PersonalDataResponse>> {
		return Observable.just(
				ServiceResult2.success(
						PersonalDataResponse(
								"123456-XXXX",
								"Anna Jensen",
								Address("Eksempelvej 1", "1000 Eksempelby", "Denmark"),
								true
						)
				)
		).delay(100, TimeUnit.MILLISECONDS)
	}

	override fun getState(): Observable<ServiceResult2<StateResponse>> {

		// Which state this call reports depends only on the ServiceState passed here, so switching
		// this argument changes the response that callers receive.
		return Observable.just(ServiceResult2.success(toStateResponse(ServiceState.Active))).delay(100, TimeUnit.MILLISECONDS)
	}

	// Builds a canned state response for the simulated account state; unsupported states are not implemented.
	private fun toStateResponse(state: ServiceState): StateResponse {
		// Each branch starts from this base value and copies in only the fields it names, so the
		// other fields keep these defaults.
		var stateResponse = StateResponse(true, "", "", "", "", false, "")

		when (state) {
			// Active returns the base value unchanged.
			ServiceState.Active -> {
			}

			// This is the only branch that sets active to false.
			ServiceState.MobilePayBlocked -> stateResponse = stateResponse.copy(active = false, pageId = "MobilePayFirstClassBlocked", pageType = "rejected")

			// Required differs from optional by having an empty forceIdLevelDate.
			ServiceState.TupasRequired -> stateResponse = stateResponse.copy(
					active = true, pageId = "idlevel_tupas_mandatory", pageType = "forceIdLevel", forceIdLevelDate = "", forceIdLevelType = "TUPAS")

			ServiceState.TupasOptional -> stateResponse = stateResponse.copy(
					active = true,
					pageId = "idlevel_tupas_optional",
					pageType = "forceIdLevel",
					forceIdLevelType = "TUPAS",
					forceIdLevelDate = "2019-02-22T00:00:00+00:00"
			)

			ServiceState.Locked -> TODO()

			ServiceState.Closed -> TODO()

			ServiceState.Suspended -> TODO()

			ServiceState.Expired -> TODO()
		}
		return stateResponse
	}

	/**
	 * Each state is a singleton object, so the when in toStateResponse covers the sealed type
	 * without needing an else branch.
	 */
	private sealed class ServiceState {
		object Active : ServiceState()

		object MobilePayBlocked : ServiceState()
		object TupasRequired : ServiceState()
		object TupasOptional : ServiceState()
		object Locked : ServiceState()

		object Closed : ServiceState()

		object Suspended : ServiceState()

		object Expired : ServiceState()
	}

	override fun getUserSettings(): Observable<ServiceResult2<UserSettingsResponse>> {
		// Unlike getPersonalData, this has no delay, so the result is emitted synchronously as
		// soon as someone subscribes.
		return Observable.just(
				ServiceResult2.success(
						UserSettingsResponse("Anna Jensen", "anna@mail.example", "+4500000000")
				)
		)
	}
}
