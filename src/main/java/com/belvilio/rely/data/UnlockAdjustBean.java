package com.belvilio.rely.data;

import android.content.Context;

import java.util.HashMap;

/**
 * What getAdjustBean hands the game: the openid map for its Adjust events.
 */
public class UnlockAdjustBean {
	private HashMap<String, String> openIdMap;

	public UnlockAdjustBean(Context context, HashMap<String, String> openIdMap) {
		this.openIdMap = openIdMap;
	}

	public HashMap<String, String> getOpenIdMap() {
		return openIdMap;
	}
}
