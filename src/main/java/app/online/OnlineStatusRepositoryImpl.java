package app.online;

import com.google.gson.FieldNamingPolicy;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.online.service.model.OnlineEnabledModel;
import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingRequest;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.azure.JsonRequest;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and sets the user's online-shopping flag on the card-passthrough service.
 */
public class OnlineStatusRepositoryImpl implements OnlineStatusRepository {

    private static final String ENDPOINT = "cardpassthrough-restapi/api/v1/users/me";

    /**
     * Looked up on every call, so requests use whatever backend the application instance currently
     * holds.
     */
    private IntrepidBackend getHttpClient() {
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    @NotNull
    @Override
    public Observable<ServiceResult2<OnlineEnabledModel>> getOnlineModel() {
        return JsonRequest.<OnlineEnabledModel>builderWithGson(getHttpClient(), ENDPOINT, FieldNamingPolicy.IDENTITY)
                .setResponseClass(OnlineEnabledModel.class)
                .observeGet();
    }

    @NotNull
    @Override
    public Observable<ServiceResult2<Void>> setOnlineEnabled(boolean value) {
        return JsonRequest.<Void>builderWithGson(getHttpClient(), ENDPOINT, FieldNamingPolicy.IDENTITY)
                .patchRx(new UpdateOnlineShoppingRequest(value));
    }
}
