/*
 * Contract for reading and setting an online-enabled flag. Both calls return Observables of
 * ServiceResult2, and the setter's result carries a Void payload.
 */
package app.online;

import dk.lorbelio.p2p.feature.online.service.model.OnlineEnabledModel;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface OnlineStatusRepository {

    @NotNull
    Observable<ServiceResult2<OnlineEnabledModel>> getOnlineModel();

    @NotNull
    Observable<ServiceResult2<Void>> setOnlineEnabled(boolean value);
}
