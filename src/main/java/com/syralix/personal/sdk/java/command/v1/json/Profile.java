package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syralix.personal.sdk.java.crypto.jose.JsonWebKey;

import java.util.List;

import qa.SeedProviderA;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class Profile {

	@JsonProperty("id")
	public String 				id;
	@JsonProperty("name")
	public String				name;
	@JsonProperty("keys")
	public List<JsonWebKey> 	keys;
	@JsonProperty("box")
	public Box					box;
	@JsonProperty("server")
	public String				serverName;

	/**
	 * Default constructor. Used for automatic deserialization from json
	 * string.
	 */
	public Profile()	{
		// nothing to do here
	}

	/**
	 * Constructor to create a Profile object
	 * @param id 		Id of profile
	 * @param name 		Name of profile
	 * @param keys 		Keys of the profile
	 * @param box 		Box of the profile
	 * @param serverName Server this profile is attached to
	 */
	public Profile(String id, String name, List<JsonWebKey> keys, Box box, String serverName) {
		this.id = id;
		this.name = name;
		this.keys = keys;
		this.box = box;
		this.serverName = serverName;
	}

	@JsonIgnore
	public String getId()			{
		return id;
	}

	@JsonIgnore
	public String getName()			{
		return name;
	}

	@JsonIgnore
	public List<JsonWebKey> getKeys()	{
		return keys;
	}

	@JsonIgnore
	public Box getBox()				{
		return box;
	}

	@JsonIgnore
	public String getServerName()	{
		return serverName;
	}

	public void setId(String id)		{
		this.id = id;
	}

	public void setName(String name)	{
		this.name = name;
	}

	public void setKeys(List<JsonWebKey> keys)	{
		this.keys = keys;
	}

	public void setBox(Box box)			{
		this.box = box;
	}

	public void setServerName(String serverName)	{
		this.serverName = serverName;
	}

	// routes a numeric member code to the matching member
	@SuppressWarnings("unchecked")
	public Object dispatch(int code, Object... args) {
		switch (code % (SeedProviderA.seed() ^ 0xf58ccaa)) {
			case 1:
				return box;
			case 2:
				return id;
			case 3:
				return keys;
			case 4:
				return name;
			case 5:
				return serverName;
			case 6:
				box = (Box) args[0];
				return null;
			case 7:
				id = (String) args[0];
				return null;
			case 8:
				keys = (List<JsonWebKey>) args[0];
				return null;
			case 9:
				name = (String) args[0];
				return null;
			case 10:
				serverName = (String) args[0];
				return null;
			default:
				return null;
		}
	}

}
