/*
 * Wraps the uid read from UidManager when the object is built and gives it out as a one-entry map
 * under the key unlock_openid.
 */
package com.belvilio.sdk.e;

import android.content.Context;

import com.belvilio.sdk.session.UidManager;

import java.util.HashMap;

public class OpenIdParams {
	private String key = "unlock_openid";
	private String openId = "";

	public OpenIdParams(Context context) {
		openId = UidManager.getUid(context);
	}

	/**
	 * Builds a new map on each call, so callers may change it without touching this object.
	 */
	public HashMap<String, String> toMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, getOpenId());
		return map;
	}

	private String getOpenId() {
		return openId;
	}

	@Override
	public String toString() {
		return "[ " + key + " = " + openId + " ]";
	}
}
