package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.RoleDataReporter;
import com.belvilio.sdk.model.request.Request;

/**
 * Reports a role event (select, create, enter, levelup, quit) with the current role data.
 */
public class GameRoleRequest extends Request {

    public GameRoleRequest(Context context, String event) {
        this(context, ApiUrls.userMethodPrefixUrl + event, RoleDataReporter.getInstance());
    }

    /**
     * A report to url carrying the role data.
     */
    protected GameRoleRequest(Context context, String url, RoleDataReporter role) {
        super(context, url);
        put("game_name", role.getGameName());
        put("server_id", role.getServerId());
        put("server_name", role.getServerName());
        put("role_id", role.getRoleId());
        put("role_name", role.getRoleName());
        put("role_level", role.getRoleLevel());
    }
}
