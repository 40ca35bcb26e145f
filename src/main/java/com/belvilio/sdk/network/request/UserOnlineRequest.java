package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.RoleDataReporter;
import com.belvilio.sdk.model.request.Request;

/**
 * Reports that the current role is online.
 */
public class UserOnlineRequest extends Request {

    public UserOnlineRequest(Context context) {
        super(context, ApiUrls.userOnlineUrl);
        RoleDataReporter role = RoleDataReporter.getInstance();
        put("game_name", role.getGameName());
        put("server_id", role.getServerId());
        put("server_name", role.getServerName());
        put("role_id", role.getRoleId());
        put("role_name", role.getRoleName());
        put("role_level", role.getRoleLevel());
    }
}
