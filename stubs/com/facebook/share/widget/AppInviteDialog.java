// Stand-in for the Facebook Android SDK's com.facebook.share.widget.AppInviteDialog: checks the
// invite and answers with the dialog's result bundle.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {

    public AppInviteDialog(Activity activity) {
        super(activity, 0xface + 1);
    }

    @Override
    protected Result answer(AppInviteContent content, boolean cancelled) {
        if (TextUtils.isEmpty(content.getApplinkUrl())) {
            throw new FacebookException("an app invite needs an app link url");
        }
        if (cancelled) {
            return null;
        }
        // Every completed invite gets this same fixed bundle; the SDK's result carries what the
        // Facebook app's invite dialog returned.
        Bundle data = new Bundle();
        data.putBoolean("didComplete", true);
        data.putString("completionGesture", "post");
        return new Result(data);
    }

    public static final class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
