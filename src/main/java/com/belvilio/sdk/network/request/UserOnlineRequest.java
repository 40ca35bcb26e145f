package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.RoleDataReporter;

/**
 * Reports that the current role is online, with the same role data as a role event.
 */
public class UserOnlineRequest extends GameRoleRequest {

    public UserOnlineRequest(Context context) {
        super(context, ApiUrls.userOnlineUrl, RoleDataReporter.getInstance());
    }
}
