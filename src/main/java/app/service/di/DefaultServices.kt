/*
 * Supplies services, preferring instances passed in. Without an auth service each call creates a
 * new LoginEvents, and without a sync source an OnboardingSyncStatusChecker is built from the
 * given services.
 */
package app.service.di

import app.onboarding.OnboardingApi
import dk.lorbelio.p2p.service.sync.OnboardingSyncStatusChecker
import dk.lorbelio.p2p.service.sync.SyncSource

class DefaultServices(
	private val clientAuthServiceOrNull: ClientAuthService? = null,
	private val syncServiceOrNull: SyncSource? = null,
) {

	fun getClientAuthService(): ClientAuthService = clientAuthServiceOrNull ?: LoginEvents()

	fun resolveSyncService(
		clientAuthService: ClientAuthService,
		userOnboardingService: OnboardingApi,
	): SyncSource = syncServiceOrNull ?: OnboardingSyncStatusChecker(clientAuthService, userOnboardingService)

}
