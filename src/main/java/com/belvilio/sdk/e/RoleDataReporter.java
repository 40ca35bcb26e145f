/*
 * Holds the latest role report in a synchronized, lazily created singleton. report overwrites all
 * six fields at once, and the getters read them back.
 */
package com.belvilio.sdk.e;

import android.text.TextUtils;

/**
 * The game's current role, as the last role report gave it; the role and online reports send it.
 */
public class RoleDataReporter {
	private static RoleDataReporter instance;

	private String gameName = "";
	private String serverId = "";
	private String serverName = "";
	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";

	private RoleDataReporter() {
	}

	public static synchronized RoleDataReporter getInstance() {
		if (instance == null) {
			instance = new RoleDataReporter();
		}
		return instance;
	}

	/**
	 * No checks: null or empty values are stored as given and replace the earlier ones.
	 */
	public void report(String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
		this.gameName = gameName;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	/**
	 * TextUtils.isEmpty is true for null and "", so a single missing field gives false. It also
	 * gives false before any report, since every field starts as "".
	 */
	public boolean isAllDataNotEmpty() {
		return !TextUtils.isEmpty(gameName) && !TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(serverName)
				&& !TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(roleName) && !TextUtils.isEmpty(roleLevel);
	}

	public String getGameName() {
		return gameName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}
}
