/*
 * Shows a full-screen splash as one centre-cropped ImageView, using the landscape or portrait
 * drawable as the flag chooses, with the given theme; setCancelable(false) blocks back and outside
 * taps, so whoever shows it must dismiss it.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.resource.ResourceHelper;

/**
 * The splash screen: the game's splash image for the orientation, filling the screen.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Activity activity, boolean isLandscape, int theme) {
        super(activity, theme);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(ResourceHelper.getDrawableResId(activity,
                isLandscape ? ResourceIds.UNLOCKGAME_SPLASH_L : ResourceIds.UNLOCKGAME_SPLASH_P));
        setContentView(image);
        setCancelable(false);
    }
}
