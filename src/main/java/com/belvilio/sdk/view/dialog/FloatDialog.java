package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.resource.ResourceHelper;

/**
 * The floating button over the game, shown while a user is logged in; a tap opens the account centre.
 */
public class FloatDialog extends Dialog {

    private static FloatDialog instance;

    private final Activity activity;

    /** The current button, or a new hidden one for another activity that becomes current when it shows. */
    public static FloatDialog getInstance(Activity activity) {
        return instance != null && instance.activity == activity ? instance : new FloatDialog(activity);
    }

    private FloatDialog(final Activity activity) {
        super(activity, ResourceHelper.getStyleResId(activity, "unlock_dialog_style"));
        this.activity = activity;
        setContentView(ResourceHelper.getLayoutResId(activity, ResourceIds.VIEW_FLOAT));
        setCancelable(false);
        // The game behind stays touchable and keeps the keys.
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        findViewById(ResourceHelper.getIdResId(activity, ResourceIds.FLOAT_ICON_IB))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginDialog.getInstance(activity).showAccountCenter();
                    }
                });
    }

    /**
     * Shows the button when a user is logged in, in place of the one over another activity.
     */
    public void showDialog() {
        if (!TextUtils.isEmpty(SdkSession.getInstance().getToken()) && !activity.isFinishing() && !isShowing()) {
            if (instance != null && instance != this) {
                instance.dismissDialog();
            }
            instance = this;
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
