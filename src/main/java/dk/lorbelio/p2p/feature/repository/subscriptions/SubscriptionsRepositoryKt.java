/*
 * Fills omitted updateAgreement string arguments with defaults, then forwards the call.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions;

import kotlin.coroutines.Continuation;

public final class SubscriptionsRepositoryKt {
    // Bits 1 to 3 of the mask replace the matching string with an empty default.
    public static Object updateAgreement(SubscriptionsRepository subscriptionsrepository, String id, String firstValue, String secondValue, String thirdValue, Continuation continuation, int mask, Object marker) {
        // A non-null marker signals a super call, which the bridge rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateAgreement");
        } else {
            // For example, mask 6 sets bits 1 and 2, so firstValue and secondValue get defaults
            // while thirdValue and id pass through unchanged; bit 0 is never checked.
            return subscriptionsrepository.updateAgreement(id, (mask & 2) != 0 ? "" : firstValue, (mask & 4) != 0 ? "" : secondValue, (mask & 8) != 0 ? "" : thirdValue, continuation);
        }
    }
}
