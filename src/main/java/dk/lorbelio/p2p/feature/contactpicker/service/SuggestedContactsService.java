/*
 * Contract for loading suggested contacts, written as Kotlin suspend functions as seen from Java.
 */
package dk.lorbelio.p2p.feature.contactpicker.service;

import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedContactsError;
import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedContactsResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuggestedContactsService {

  /**
   * Takes the caller's Continuation and returns either the ServiceResult, holding a
   * SuggestedContactsResponse or a SuggestedContactsError, or the coroutine-suspended marker,
   * after which the result arrives through the continuation.
   */
  @NotNull
  Object fetchSuggestedContacts(
      @NotNull Continuation<? super ServiceResult<SuggestedContactsResponse, ? extends SuggestedContactsError>> continuation
  );

  /**
   * Second entry point with the same signature and result types.
   */
  @NotNull
  Object fetchSuggestedContactsRetry(
      @NotNull Continuation<? super ServiceResult<SuggestedContactsResponse, ? extends SuggestedContactsError>> continuation
  );

}
