// Stand-in for the Facebook Android SDK's com.facebook.share.model.SharePhoto.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            photo.bitmap = bitmap;
            return this;
        }

        /**
         * Unlike the SDK, this hands out the builder's own instance.
         */
        public SharePhoto build() {
            return photo;
        }
    }
}
