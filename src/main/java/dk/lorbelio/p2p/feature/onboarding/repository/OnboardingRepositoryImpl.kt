/*
 * Accepts onboarding terms for a user and, in the Danish region only, also checks whether a
 * signature can be used, merging both into one AcceptTerms result. A failed signature check wins
 * over the terms outcome. Otherwise the terms outcome picks Success or Error, and thrown
 * exceptions become Error.
 */
package dk.lorbelio.p2p.feature.onboarding.repository

import util.exhaustive
import dk.lorbelio.p2p.feature.onboarding.repository.model.AcceptTerms
import dk.lorbelio.p2p.feature.onboarding.service.model.CanUseSignatureError
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

internal class OnboardingRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val countryHelper: RegionConfig,
    private val onboardingService: OnboardingService
) : OnboardingTermsRepository {

    override suspend fun acceptTerms(userName: String): AcceptTerms = coroutineScope {
        val countrySpecific = countryHelper.isDanish()

        // The service call blocks until done, so it runs on ioDispatcher rather than on the
        // caller's context.
        val acceptTermsDeferred = async(ioDispatcher) {
            onboardingService.acceptTerms(userName).blockingGet()
        }

        // Only started when the signature check applies
        val canUseSignatureDeferred = async(start = CoroutineStart.LAZY) {
            onboardingService.canUseSignature()
        }

        try {
            val acceptTermsResult = acceptTermsDeferred.await()
            val canUseSignature = when (countrySpecific) {
                // Awaiting starts the lazy check only now, after the terms call has finished, so
                // the two service calls run one after the other.
                true -> canUseSignatureDeferred.await()
                false -> {
                    // coroutineScope waits for every child, and an unstarted lazy child never
                    // completes, so cancelling it keeps the scope from hanging.
                    canUseSignatureDeferred.cancel()
                    null
                }
            }

            val canUseSignatureValue =  when (countrySpecific) {
                true -> when (canUseSignature) {
                    is ServiceResult.Success -> canUseSignature.data.canUseSignature
                    is ServiceResult.Failure -> {
                        // A failed signature check ends the whole call with its error, even when
                        // the terms were accepted.
                        return@coroutineScope when (val error = canUseSignature.error) {
                            is CanUseSignatureError.UnknownServiceError -> AcceptTerms.Error(
                                error.serviceError.exhaustive
                            )
                        }
                    }
                    null -> true
                }

                // Outside Denmark no check is made, and signature use is reported as allowed.
                false -> true
            }

            if (acceptTermsResult.isSuccess()) {
                AcceptTerms.Success(canUseSignatureValue)
            } else {
                // Logs the terms error at debug level before converting it into the Error result.
                acceptTermsResult.error.apply(Timber::d).toServiceError().run(AcceptTerms::Error)
            }
        } catch (throwable: Exception) {
            Timber.e(throwable, "Failed to accept terms and/or to fetch 'can use signature' information.")
            AcceptTerms.Error(throwable.toServiceError())
        }
    }
}
