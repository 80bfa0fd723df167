/*
 * Declares missing-address calls as Kotlin suspend functions seen from Java, each with a trailing
 * Continuation and an Object return carrying a ServiceResult. The three calls fetch a country
 * list, submit an address or submit an address document.
 */
package dk.lorbelio.p2p.feature.missingaddress.service;

import dk.lorbelio.p2p.feature.missingaddress.service.model.CountriesResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MissingAddressService {
    @Nullable
    Object getCountries(@NotNull Continuation<? super ServiceResult<CountriesResponse, ? extends MissingAddressError>> continuation);

    @Nullable
    Object submitAddress(@NotNull byte[] bArr, @NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4, @NotNull String str5, @NotNull Continuation<? super ServiceResult<SubmitAddressResult.SubmitAddressResponse, ? extends SubmitAddressResult.SubmitAddressError>> continuation);

    /**
     * Takes the same parameters as submitAddress, a byte array plus five non-null strings, and
     * differs only in its success and failure result types.
     */
    @Nullable
    Object submitAddressDocument(@NotNull byte[] bArr, @NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4, @NotNull String str5, @NotNull Continuation<? super ServiceResult<AddressDocumentResult.Success, ? extends AddressDocumentResult.Failure>> continuation);
}
