/*
 * Parses a favourites list response into FavoriteContact objects and keeps FixedOutput for the
 * ResultStatus base; the resulting list keeps the order of the FavoritesList array.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteContacts extends ResultStatus {
	private final List<FavoriteContact> favorites;

	public FavoriteContacts(JSONObject fixedOutput, List<FavoriteContact> favorites) throws JSONException {
		super(fixedOutput);
		this.favorites = favorites;
	}

	public static FavoriteContacts fromJSON(JSONObject json) {
		try {
			List<FavoriteContact> favoriteList = new ArrayList<>();
			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");

			JSONArray array = JsonUtils
					.getJsonArray(json.getJSONObject("Output")
							.getJSONObject("StaticOutput")
							.getJSONObject("ModuleOutput"), "FavoritesList");


			// An element that is not a JSON object throws JSONException, which is caught below; an
			// IllegalArgumentException raised inside FavoriteContact.fromJSON passes straight
			// through.
			for (int i = 0; i < array.length(); i++) {
				JSONObject favoriteContact = array.getJSONObject(i);
				FavoriteContact contact = FavoriteContact.fromJSON(favoriteContact);
				favoriteList.add(contact);
			}

			return new FavoriteContacts(fixedOutput, favoriteList);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public List<FavoriteContact> getFavorites() {
		return favorites;
	}

	/**
	 * Returns the runtime class's fully qualified name, e.g.
	 * "dk.lorbelio.p2p.service.model.FavoriteContacts", so a subclass would get its own key.
	 */
	@Override
	public String getKey() {
		return this.getClass().getName();
	}
}
