/*
 * Declares the suspending operations of the full identification service: uploading a scanned proof
 * of address, ID document, passport and selfie, submitting identity details, and reading the
 * pending-approval status. Each method takes a Kotlin Continuation as its last parameter and
 * returns a nullable Object, which is how a Kotlin suspending function is called from Java, so
 * Java callers must supply the continuation themselves. Each result is a ServiceResult whose
 * second type argument is a wildcard bounded by a failure or outcome type, so implementations may
 * report any subtype of it.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service;

import dk.lorbelio.p2p.feature.identification.fullid.service.model.GetPendingApprovalStatusResponse;
import dk.lorbelio.p2p.feature.identification.fullid.service.model.UploadScannedProofOfAddressResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FullIdService {

    /**
     * Takes the scanned bytes with the address fields and the document capture id and type; the
     * second result type is bounded by SsnCheckResult, not by an address type.
     */
    @Nullable
    Object uploadScannedProofOfAddress(
            @NotNull byte[] proofOfAddress,
            @NotNull String streetName,
            @NotNull String streetNumber,
            @NotNull String zipCode,
            @NotNull String city,
            @NotNull String country,
            @NotNull String documentCaptureId,
            @NotNull String documentCaptureType,
            @NotNull Continuation<? super ServiceResult<UploadScannedProofOfAddressResponse, ? extends SsnCheckResult>> $completion);

    @Nullable
    Object uploadScannedIdDocument(
            @NotNull byte[] scannedId,
            @NotNull String documentCaptureId,
            @NotNull Continuation<? super
                    ServiceResult<ProcessState.Completed, ? extends ProcessState.Failure>>
                    $completion);

    @Nullable
    Object submitIdentityDetails(
            @NotNull byte[] data,
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String identityNumber,
            @NotNull String email,
            @NotNull Continuation<? super ServiceResult<ExpiryCheckState.Ready,
                    ? extends ExpiryCheckState.ExpiryFailure>> $completion);

    @Nullable
    Object uploadScannedPassport(
            @NotNull byte[] passport,
            @NotNull String passportNumber,
            @NotNull Continuation<? super
                    ServiceResult<ProcessState.Completed, ? extends ProcessState.Failure>>
                    $completion);

    @Nullable
    Object uploadScannedSelfie(
            @NotNull byte[] selfie,
            @NotNull String sessionId,
            @NotNull Continuation<? super
                    ServiceResult<DocumentState.Verified,
                            ? extends DocumentState.VerificationFailure>> $completion);

    /**
     * Needs no input beyond the continuation; the second result type is bounded by
     * IdentificationOutcome.
     */
    @Nullable
    Object getPendingApprovalStatus(
            @NotNull Continuation<? super
                    ServiceResult<GetPendingApprovalStatusResponse,
                            ? extends IdentificationOutcome>> $completion);
}
