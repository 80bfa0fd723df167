/*
 * Holds the to-name, alias, alias type and profile id of a request, plus a boolean user flag, as
 * an immutable, serializable value. fromJSON maps each field from the JSON with an empty-string
 * default. equals and hashCode treat two requests as equal when all five values match, so
 * instances can serve as set members or map keys.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class Request implements Serializable
{
	private static final long serialVersionUID = -494327890234347819L;

	private final boolean isMobilePayUser;

	private final String profileId;

	private final String toAlias;

	private final String toAliasType;

	private final String toName;

	public Request(boolean isMobilePayUser, String toName, String toAliasType, String toAlias, String profileId)
	{
		this.isMobilePayUser = isMobilePayUser;
		this.toName = toName;
		this.toAliasType = toAliasType;
		this.toAlias = toAlias;
		this.profileId = profileId;
	}

	public static Request fromJSON(JSONObject jsonObject)
	{
		// The user flag is true only when its JSON value is exactly Y. Anything else, including a
		// missing value, gives false.
		boolean isMobilePayUser = JsonUtils.getStringOrDefault(jsonObject, "MobilePayUser", "").equals("Y");

		String toName = JsonUtils.getStringOrDefault(jsonObject, "ToName", "");

		String toAliasType = JsonUtils.getStringOrDefault(jsonObject, "ToAliasType", "");

		String toAlias = JsonUtils.getStringOrDefault(jsonObject, "ToAlias", "");

		String profileId = JsonUtils.getStringOrDefault(jsonObject, "ProfileId", "");

		return new Request(isMobilePayUser, toName, toAliasType, toAlias, profileId);
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}

		if (other == null || getClass() != other.getClass())
		{
			return false;
		}

		Request request = (Request) other;

		// Each string is compared with equals on this object's side, so this object's strings must
		// be non-null. The other object's strings may be null, and a null then counts as a
		// mismatch.
		return !(isMobilePayUser() != request.isMobilePayUser() || !getToName().equals(request.getToName()) || !getToAliasType().equals(request.getToAliasType()) || !getToAlias().equals(request.getToAlias()) || !getProfileId().equals(request.getProfileId()));
	}

	public String getProfileId()
	{
		return profileId;
	}

	public String getToAlias()
	{
		return toAlias;
	}

	public String getToAliasType()
	{
		return toAliasType;
	}

	public String getToName()
	{
		return toName;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same five values that equals compares, so equal requests give equal hash
		// codes; Objects.hash accepts null values.
		return Objects.hash(isMobilePayUser(), getToName(), getToAliasType(), getToAlias(), getProfileId());
	}

	public boolean isMobilePayUser()
	{
		return isMobilePayUser;
	}
}
