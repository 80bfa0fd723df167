/*
 * Holds one favourite payee, parsed from a JSON entry by fromJSON and then kept as a mutable
 * record. The photo URI, usage count and last-used time are never read from the JSON and are set
 * only locally. incrementUsedCount is the only way the usage statistics change, so usedCount
 * starts at 0 and lastUsedDate stays null until its first call.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteContact {
	private String number;
	private String profileId;
	private String localPhotoUri = null;

	private String displayName;
	private boolean isStore;
	private BigDecimal bonusPercentage;

	private int usedCount;
	private Date lastUsedDate;

	public FavoriteContact(String number, String displayName, boolean isStore, String profileId, BigDecimal bonusPercentage) {
		this.number = number;
		this.displayName = displayName;
		this.isStore = isStore;
		this.profileId = profileId;
		this.bonusPercentage = bonusPercentage;
	}


	public static FavoriteContact fromJSON(JSONObject json) {
		try {
			String number = JsonUtils.getStringOrDefault(json, "Alias", "");
			String name = JsonUtils.getStringOrDefault(json, "Name", "");
			// Only the exact string "Y" marks a store; "y", "N", a missing key (empty default) or
			// any other value give false.
			boolean isStore = JsonUtils.getStringOrDefault(json, "IsStore", "").equals("Y");
			String profileId = JsonUtils.getStringOrDefault(json, "ProfileID", "");
            // A missing BonusPercentage becomes zero rather than null, so the getter always has a
            // BigDecimal to hand out for parsed contacts.
            BigDecimal bonusPercentage = JsonUtils.getDecimalOrDefault(json, "BonusPercentage", new BigDecimal(0));
            return new FavoriteContact(number, name, isStore, profileId, bonusPercentage);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	public BigDecimal getBonusPercentage() {
		return bonusPercentage;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Date getLastUsedDate() {
		return lastUsedDate;
	}

	public String getLocalPhotoUri() {
		return localPhotoUri;
	}

	public String getNumber() {
		return number;
	}

	public String getProfileId() {
		return profileId;
	}

	public int getUsedCount() {
		return usedCount;
	}

	/**
	 * Stamps the current device time before bumping the counter, so both fields change together on
	 * every call.
	 */
	public void incrementUsedCount() {
		this.lastUsedDate = Calendar.getInstance().getTime();
		usedCount++;
	}

	public boolean isStore() {
		return isStore;
	}

	public void setBonusPercentage(BigDecimal bonusPercentage) {
		this.bonusPercentage = bonusPercentage;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLocalPhotoUri(String localPhotoUri) {
		this.localPhotoUri = localPhotoUri;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
}
