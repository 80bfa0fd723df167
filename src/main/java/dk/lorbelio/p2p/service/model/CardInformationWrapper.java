package dk.lorbelio.p2p.service.model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's cards from Payment/GetPaysourceList: the "Cards" array of the module output, in the
 * server's order. It is cached, and screens that change a card drop it from the cache.
 */
public class CardInformationWrapper extends ResultStatus {
    private static final long serialVersionUID = -1867040372239761187L;

    private final List<PaySource> cards;

    public CardInformationWrapper(JSONObject fixedOutput, List<PaySource> cards) throws JSONException {
        super(fixedOutput);
        this.cards = cards;
    }

    public static CardInformationWrapper fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject moduleOutput = staticOutput.getJSONObject("ModuleOutput");
            List<PaySource> cards = new ArrayList<>();
            JSONArray cardsJson = moduleOutput.optJSONArray("Cards");
            if (cardsJson != null) {
                for (int i = 0; i < cardsJson.length(); i++) {
                    cards.add(PaySource.fromJSON(cardsJson.getJSONObject(i)));
                }
            }
            return new CardInformationWrapper(staticOutput.getJSONObject("FixedOutput"), cards);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public List<PaySource> getCards() {
        return cards;
    }
}
