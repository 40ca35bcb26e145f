// Stand-in for the Facebook Android SDK's com.facebook.share.internal.LikeDialog: the like button's
// dialog. Its answer toggles the user's like of the object; its result bundle's completionGesture
// is "like", "unlike", or "cancel" when the user closes it.
package com.facebook.share.internal;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;

import java.util.HashSet;
import java.util.Set;

public final class LikeDialog extends FacebookDialogBase<LikeContent, LikeDialog.Result> {
    private static final Set<String> liked = new HashSet<String>();

    public LikeDialog(Activity activity) {
        super(activity, 0xface + 2);
    }

    @Override
    protected Result answer(LikeContent content, boolean cancelled) {
        String id = content.getObjectId();
        String gesture = "cancel";
        if (!cancelled) {
            gesture = liked.remove(id) ? "unlike" : "like";
            if (gesture.equals("like")) {
                liked.add(id);
            }
        }
        Bundle data = new Bundle();
        data.putString("completionGesture", gesture);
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
