/*
 * Declares request submission as a Kotlin suspend function: the continuation receives the
 * GeneralBeginningResult, and the Object return may be a suspension marker instead.
 */
package dk.lorbelio.p2p.feature.generalbeginning.service;

import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeneralBeginningService {
  @Nullable
  Object submitRequest(@NotNull final GeneralBeginningRequest generalBeginningServiceData,
      @NotNull final Continuation<? super GeneralBeginningResult> $completion);
}
