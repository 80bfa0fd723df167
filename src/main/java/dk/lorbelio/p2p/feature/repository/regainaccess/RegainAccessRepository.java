/*
 * A single call that sends an id, a birth date and an access code, and streams RegainAccessResult.
 */
package dk.lorbelio.p2p.feature.repository.regainaccess;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface RegainAccessRepository {
    @NotNull
    Observable<RegainAccessResult> regainAccess(@NotNull String id, @NotNull String birthDate, @NotNull String accessCode);
}
